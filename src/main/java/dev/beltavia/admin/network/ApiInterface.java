/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds an implementation at run time,
 * as TrendingFragment does through ApiClient.getClient().create(ApiInterface.class). Each method
 * posts to the relative path in its @POST against the client's base URL and returns a Call that
 * the caller enqueues or executes, with the body parsed into the named model type. @FormUrlEncoded
 * methods send their @Field or @FieldMap values as form fields, while @Multipart methods send
 * named parts plus one file part. Paged lists take page and limit as strings, and the home,
 * category, trending and search feeds share the POSTHomeFeeds response type.
 */
package dev.beltavia.admin.network;

import dev.beltavia.admin.model.POSTAllCategories;
import dev.beltavia.admin.model.POSTAnsweredUserList;
import dev.beltavia.admin.model.POSTChangePassword;
import dev.beltavia.admin.model.POSTForgotPassword;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.model.POSTQuestionCountAPI;
import dev.beltavia.admin.model.POSTQuestionDetails;
import dev.beltavia.admin.model.POSTQuestionsCommentsList;
import dev.beltavia.admin.model.POSTSendComments;
import dev.beltavia.admin.model.POSTSendReplies;
import dev.beltavia.admin.model.POSTShowMoreReplies;
import dev.beltavia.admin.model.POSTSignin;
import dev.beltavia.admin.model.POSTSignup;
import dev.beltavia.admin.model.POSTUpdateProfile;
import dev.beltavia.admin.model.POSTUserAnsweredList;
import dev.beltavia.admin.model.POSTUserProfile;
import dev.beltavia.admin.model.POSTViewMoreCategory;
import dev.beltavia.admin.model.UploadResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * Form field names and values come from the map's entries; Retrofit rejects a null key or
     * value there.
     */
    @FormUrlEncoded
    @POST("login")
    Call<POSTSignin> postSignin(@FieldMap HashMap<String, String> jsonParams);

    @FormUrlEncoded
    @POST("forgot_password")
    Call<POSTForgotPassword> postForgotpassword(@Field("email_id") String email_id);

    /**
     * The field names, conform_password included, are sent exactly as written, so they must match
     * what the server reads.
     */
    @FormUrlEncoded
    @POST("update_password")
    Call<POSTChangePassword> postChangepassword(@Field("user_id") String user_id,@Field("old_password") String old_password,
                                                @Field("new_password") String new_password,@Field("conform_password") String conform_password);

    /**
     * Signup fields also come from a map, so the caller chooses which keys to send.
     */
    @FormUrlEncoded
    @POST("user_signup")
    Call<POSTSignup> postSignup(@FieldMap HashMap<String, String> jsonParams);

    @Multipart
    @POST("save_answer")
    Call<UploadResponse> answerUpload(@Part("video_duration") RequestBody video_duration,
                                      @Part("user_id") RequestBody userId,
                                      @Part("session_id") RequestBody sessionId,
                                      @Part("question_id") RequestBody questionId,
                                      @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("UserList")
    Call<POSTUserProfile> postUserProfileList(@Field("user_id") String user_id);

    /**
     * Same multipart layout as answerUpload: two named text parts and one self-named file part.
     */
    @Multipart
    @POST("update_profile")
    Call<POSTUpdateProfile> postUpdateProfile(@Part("user_id") RequestBody user_id,
                                      @Part("name") RequestBody name,
                                      @Part MultipartBody.Part file);

    /**
     * page and limit are strings, and the reply shares POSTHomeFeeds with the other feed
     * endpoints, so callers can handle them the same way.
     */
    @FormUrlEncoded
    @POST("session_questions")
    Call<POSTHomeFeeds> postHomeFeeds(@Field("user_id") String user_id, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("all_sessions")
    Call<POSTAllCategories> postAllSessions(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("session_category_questions")
    Call<POSTHomeFeeds> postCategoryQuestions(@Field("session_id") String session_id, @Field("user_id") String user_id, @Field("page") String page, @Field("limit") String limit);

    /**
     * TrendingFragment calls this with page_no and AppConstants.pageLimit, then stores the reply's
     * next page for the following call.
     */
    @FormUrlEncoded
    @POST("session_trending_questions")
    Call<POSTHomeFeeds> postTrendingFeeds(@Field("user_id") String user_id, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("user_answered_questions")
    Call<POSTUserAnsweredList> postAnsweredUserList(@Field("user_id") String user_id, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("question_details")
    Call<POSTQuestionDetails> postQuestionDetails(@Field("user_id") String user_id, @Field("question_id") String question_id);

    /**
     * Takes a question id, while answers_views below takes an answer id; both reply as
     * POSTQuestionCountAPI.
     */
    @FormUrlEncoded
    @POST("questions_views")
    Call<POSTQuestionCountAPI> postQuestionCountAPI(@Field("user_id") String user_id, @Field("question_id") String question_id);

    @FormUrlEncoded
    @POST("answers_views")
    Call<POSTQuestionCountAPI> postAnswersCountAPI(@Field("user_id") String user_id, @Field("answer_id") String answer_id);

    @FormUrlEncoded
    @POST("view_more_category")
    Call<POSTViewMoreCategory> postViewmoreCategory(@Field("user_id") String user_id, @Field("category_id") String category_id, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("answered_user_list")
    Call<POSTAnsweredUserList> postUserAnsweredList(@Field("user_id") String user_id, @Field("question_id") String question_id, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("questions_comments_list")
    Call<POSTQuestionsCommentsList> postCommentsList(@Field("question_id") String question_id, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("add_comments")
    Call<POSTSendComments> postSendComments(@Field("user_id") String user_id,
                                            @Field("question_id") String question_id,
                                            @Field("comments") String comments);

    /**
     * The Java parameter is called comments but goes out as the replies field, because the
     * annotation, not the name, sets the key.
     */
    @FormUrlEncoded
    @POST("add_replies")
    Call<POSTSendReplies> postSendReplies(@Field("user_id") String user_id,
                                            @Field("question_id") String question_id,
                                            @Field("replies") String comments,@Field("comment_id") String comment_id);

    /**
     * Unpaged: only the comment id is sent.
     */
    @FormUrlEncoded
    @POST("comments_replies_list")
    Call<POSTShowMoreReplies> postCommentsReplyList(@Field("comment_id") String commentId);

    /**
     * Search adds a title field to the usual paging and replies in the feed shape, POSTHomeFeeds.
     */
    @FormUrlEncoded
    @POST("search")
    Call<POSTHomeFeeds> postSearchFeeds(@Field("user_id") String user_id, @Field("title") String title,
                                        @Field("page") String page, @Field("limit") String limit);
}
