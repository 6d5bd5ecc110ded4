/*
 * Plays a question's video, lists the question's comments page by page, lets the user post a
 * comment and opens a camera screen to record an answer. onCreate reads the intent extras, builds
 * the adapter, links the adapter's load-more hook to a scroll listener, then calls
 * postCommentsList(false) and postQuestionViewsAPI. postCommentsList and the scroll listener share
 * page_no and isLoading: a fresh load resets page_no to "1", each successful reply sets it to the
 * server's next page, and "-1" ends paging. A posted comment appears at the top of the list at
 * once, and postSendComments takes it out again if the send is refused or fails. onItemClick and
 * onClick pause the main player and play the chosen video in the floating player.
 */
package dev.beltavia.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import dev.beltavia.admin.adapter.AnswerCommentsAdapter;
import dev.beltavia.admin.adapter.ViewAnswersAdapter;
import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnItemClickListener;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.model.POSTQuestionCountAPI;
import dev.beltavia.admin.model.POSTQuestionsCommentsList;
import dev.beltavia.admin.model.POSTSendComments;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.Camera2VideoAcitivity;
import dev.beltavia.admin.utils.CustomProgressDialog;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.VideoView;

public class QuestionVideoCommentsActivity extends BaseActivity implements OnItemClickListener, GiraffePlayer.OnVideoPlayerClick {

    /**
     * Static, so it holds whichever instance ran onCreate last until another onCreate replaces it.
     */
    public static OnItemClickListener onItemClickListener;
    public static GiraffePlayer.OnVideoPlayerClick onVideoPlayerClick;
    @BindView(R.id.tv_question)
    LatoTextViewRegular tvQuestion;

    @BindView(R.id.lv_comments)
    RecyclerView rvComments;

    @BindView(R.id.tv_no_data)
    LatoTextViewRegular tvNoData;
    @BindView(R.id.et_comment)
    LatoEditextRegular etComment;
    @BindView(R.id.btn_writecomment)
    ImageView btnWritecomment;
    @BindView(R.id.rv_userslist)
    RecyclerView rvUserslist;
    @BindView(R.id.tv_total_views)
    LatoTextViewRegular tvTotalViews;
    @BindView(R.id.tv_post_video)
    LatoTextViewRegular tvPostVideo;

    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.tv_totalcomments)
    LatoTextViewBold tvTotalcomments;
    ViewAnswersAdapter viewAnswersAdapter;
    LinearLayoutManager usersLinearLayoutManager;
    /**
     * Serialized with Gson and passed to GiraffePlayer.setAnsweredData when the first page loads
     * and a VideoURL extra is present.
     */
    public static List<POSTHomeFeeds.Answered_user> user_detailList;
    ViewAnswersAdapter myAdapter;


    public String question_id = "";
    public String sessionID = "";
    public String questionTitle = "";
    public String totalViews = "";


    /**
     * page_no is the next page to request, kept as a string: "1" for a fresh load, then the
     * server's next_page, with "-1" meaning no further pages.
     */
    String page_no = "", limit = "";
    CustomProgressDialog customProgressDialog;

    /**
     * Load-more sequence: the scroll listener sees the end of the list, sets isLoading, adds a
     * null footer row and, 1000 ms later, requests page_no. The reply or failure of
     * postCommentsList removes the footer again.
     */
    private void adapterLoadMoreData() {

        answerCommentsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                isLoading = true;

                // Null item acts as the loading footer
                answerCommentsAdapter.mData.add(null);
                answerCommentsAdapter.notifyItemInserted(answerCommentsAdapter.mData.size() - 1);
                // postCommentsList(true) keeps the current page_no rather than resetting it to
                // "1", so this fetches the page after the last one loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("haint", "Load More 2");

                        //Load data
                        postCommentsList(true);
                    }
                }, 1000);

            }
        });

        rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The item count includes the null footer row while it is present.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With visibleThreshold 1 and 10 rows, loading starts once position 9 is the last
                // visible; isLoading blocks repeat triggers while a request is pending, and
                // page_no "-1" stops them for good.
                if (!isLoading && lastVisibleItem >= totalItemCount - visibleThreshold && !page_no.equalsIgnoreCase("-1")) {

                    isLoading = true;
                    if (answerCommentsAdapter.mOnLoadMoreListener != null) {
                        answerCommentsAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });

    }

    /**
     * Set before a page request goes out and cleared in both its reply and failure handlers, so
     * the scroll listener starts no second request while one is pending.
     */
    private boolean isLoading;
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private int totalItems;
    private int totalPages;

    List<POSTQuestionsCommentsList.Comment_detail> questionCommentList = new ArrayList<>();
    AnswerCommentsAdapter answerCommentsAdapter;

    public static VideoView flVideoPlayer;

    ApiInterface mApiInterface;
    /**
     * Parsed from the reply's current_page with Integer.parseInt, which throws on a non-numeric
     * value.
     */
    int currentPageNo = 1;
    int nextPageNo = -1;
    /**
     * The newest locally inserted comment; postSendComments captures it at call time, so a later
     * click that replaces this field does not change which row a failed send removes.
     */
    POSTQuestionsCommentsList.Comment_detail comment_detail = new POSTQuestionsCommentsList.Comment_detail();
    /**
     * Text that postSendComments sends; filled from the edit box on click and cleared only after a
     * successful send.
     */
    String comments = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_answers);
        ButterKnife.bind(this);
        // The static fields now point at this instance.
        onItemClickListener = this;
        onVideoPlayerClick = this;
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Found by id rather than bound by ButterKnife, and static, so the click handlers and
        // onBackPressed reach the same player.
        flVideoPlayer = findViewById(R.id.fl_video_player);

        customProgressDialog = new CustomProgressDialog(this);
        linearLayoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(linearLayoutManager);

        // Each extra keeps its "" default when absent; QuestionID has to be read before the
        // adapter is built, because the adapter takes question_id.
        if (getIntent().getStringExtra("SessionID") != null) {
            sessionID = getIntent().getStringExtra("SessionID");
        }
        if (getIntent().getStringExtra("QuestionTitle") != null) {
            questionTitle = getIntent().getStringExtra("QuestionTitle");
        }
        if (getIntent().getStringExtra("TotalViews") != null) {
            totalViews = getIntent().getStringExtra("TotalViews");
        }
        if (getIntent().getStringExtra("QuestionID") != null) {
            question_id = getIntent().getStringExtra("QuestionID");
        }

        // The adapter is backed by questionCommentList from the start.
        if (rvComments.getAdapter() == null) {
            answerCommentsAdapter = new AnswerCommentsAdapter(this, questionCommentList, question_id);
            rvComments.setAdapter(answerCommentsAdapter);
        }

        // Must run after the adapter exists, since it calls setOnLoadMoreListener on
        // answerCommentsAdapter.
        adapterLoadMoreData();

        tvQuestion.setText(questionTitle);
        tvTotalViews.setText(totalViews + " Views");


        flVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
        // The first successful page reply also starts the main video.
        postCommentsList(false);
        postQuestionViewsAPI();

    }

    /**
     * Makes the main player visible and pauses it.
     */
    public void setupfloatingVideoView() {
        flVideoPlayer.setVisibility(View.VISIBLE);
        flVideoPlayer.getPlayer().pause();
    }

    @Override
    public void onBackPressed() {
        // A player in full screen takes the press to leave full screen, and the screen stays.
        if (flVideoPlayer.getPlayer().getDisplayModel() == GiraffePlayer.DISPLAY_FULL_WINDOW && flVideoPlayer.getPlayer().onBackPressed()
                || floatingVideoPlayer.getPlayer().getDisplayModel() == GiraffePlayer.DISPLAY_FULL_WINDOW && floatingVideoPlayer.getPlayer().onBackPressed()) {
            return;
        }
        // If flVideoPlayer's onBackPressed returns false, its host activity finishes; otherwise
        // floatingVideoPlayer is asked, finishing on true and, on false, releasing both players
        // before the default back handling.
        if (!flVideoPlayer.getPlayer().onBackPressed()) {
            ((Activity) flVideoPlayer.getContext()).finish();
        } else {
            if (floatingVideoPlayer.getPlayer().onBackPressed()) {
                ((Activity) floatingVideoPlayer.getContext()).finish();
            } else {
                floatingVideoPlayer.getPlayer().release();
                flVideoPlayer.getPlayer().release();
                super.onBackPressed();
            }
        }
    }

    /**
     * Reports a view of question_id for the stored user id; offline it does nothing, the reply
     * message is only logged, and failures are ignored.
     */
    public void postQuestionViewsAPI() {
        if (Utils.isConnected(QuestionVideoCommentsActivity.this)) {
            Call<POSTQuestionCountAPI> questionViewsCall = mApiInterface.postQuestionCountAPI(SessionHandler.getInstance().get(QuestionVideoCommentsActivity.this, "userid"), question_id);
            questionViewsCall.enqueue(new Callback<POSTQuestionCountAPI>() {
                @Override
                public void onResponse(Call<POSTQuestionCountAPI> call, Response<POSTQuestionCountAPI> response) {
                    // A null body is routed to onFailure, which does nothing here.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    Log.d("message", response.body().getMessage());
                }

                @Override
                public void onFailure(Call<POSTQuestionCountAPI> call, Throwable t) {

                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen stops and frees any video still held by the floating player.
        if (floatingVideoPlayer != null) {
            floatingVideoPlayer.getPlayer().release();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the main player once the activity is destroyed.
        flVideoPlayer.getPlayer().release();
    }

    /**
     * With isLoadMore false, shows the progress dialog and requests page 1; with true, requests
     * the current page_no and expects the null footer to be the last row.
     */
    public void postCommentsList(final boolean isLoadMore) {
        if (Utils.isConnected(this)) {
            if (!isLoadMore) {
                customProgressDialog.showDialog();
                page_no = "1";
                // Keeps the scroll listener from asking for page 1 again while this is pending.
                isLoading = true;
            }

            // The page size comes from AppConstants.pageLimit.
            Call<POSTQuestionsCommentsList> commentsListCall = mApiInterface.postCommentsList(question_id, page_no, AppConstants.pageLimit);
            commentsListCall.enqueue(new Callback<POSTQuestionsCommentsList>() {


                @Override
                public void onResponse(Call<POSTQuestionsCommentsList> call, Response<POSTQuestionsCommentsList> response) {
                    // Dismissed on every reply, including load-more replies that never showed it.
                    customProgressDialog.dismiss();
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Drops the null footer added in onLoadMore, whatever the meta. After the
                    // removal, size() equals the footer's former index, e.g. 11 rows becomes 10
                    // and index 10 is reported removed.
                    if (isLoadMore) {
                        answerCommentsAdapter.mData.remove(answerCommentsAdapter.mData.size() - 1);
                        answerCommentsAdapter.notifyItemRemoved(answerCommentsAdapter.mData.size());
                    }
                    isLoading = false;
                    // Any meta other than SUCCESSMETA shows the server message in an alert and
                    // leaves page_no unchanged.
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        if (!isLoadMore) {
                            // Only a fresh load starts the main video, whose URL is the stored
                            // base URL followed by the VideoURL extra.
                            if (getIntent().getStringExtra("VideoURL") != null) {
                                flVideoPlayer.setVideoPath(SessionHandler.getInstance().get(QuestionVideoCommentsActivity.this, AppConstants.Base_URL) + getIntent().getStringExtra("VideoURL")).getPlayer().start();
                                GiraffePlayer.setAnsweredData(new Gson().toJson(user_detailList));
                            }
                        }

                        if (response.body().getData().getComment_details() != null && response.body().getData().getComment_details().size() > 0) {

                            // questionCommentList holds only the page just received, and it
                            // reaches the adapter through updateRecyclerView.
                            questionCommentList.clear();
                            questionCommentList.addAll(response.body().getData().getComment_details());
                            currentPageNo = Integer.parseInt(response.body().getCurrent_page());

                            // page_no still holds the requested page here, since it is only
                            // replaced further down; for page 1 the adapter's rows are replaced by
                            // a new empty list before the update.
                            if (isLoadMore == false || page_no.equalsIgnoreCase("1")) {
                                answerCommentsAdapter.mData = new ArrayList<>();
                                rvComments.setVisibility(View.VISIBLE);
                            }

                            answerCommentsAdapter.updateRecyclerView(QuestionVideoCommentsActivity.this, questionCommentList);
                            // The counter shows the number of comments in the page just received,
                            // for example 10 for a full page.
                            tvTotalcomments.setText(String.valueOf(questionCommentList.size()));

                        } else {

                            // An empty page clears the list, passes it to the adapter and toasts
                            // the server message.
                            questionCommentList.clear();
                            answerCommentsAdapter.updateRecyclerView(QuestionVideoCommentsActivity.this, questionCommentList);
                            Toast.makeText(QuestionVideoCommentsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        }
                        // Set in both branches, so an empty page still advances paging or ends it
                        // with "-1".
                        page_no = response.body().getNext_page();
                    } else {
                        Utils.showAlertDialog(QuestionVideoCommentsActivity.this, response.body().getMessage());

                    }


                }

                // Clearing isLoading lets scrolling try again, and because page_no is unchanged
                // the retry asks for the same page.
                @Override
                public void onFailure(Call<POSTQuestionsCommentsList> call, Throwable t) {
                    customProgressDialog.dismiss();
                    if (isLoadMore) {
                        answerCommentsAdapter.mData.remove(answerCommentsAdapter.mData.size() - 1);
                        answerCommentsAdapter.notifyItemRemoved(answerCommentsAdapter.mData.size());
                    }
                    isLoading = false;
                }
            });
        } else {
            Utils.showAlertDialog(QuestionVideoCommentsActivity.this, getString(R.string.err_no_internet));
        }

    }


    /**
     * Sends the text held in comments for the stored user id. On success it clears that text and
     * sets the counter to the adapter's row count, which already includes the locally inserted
     * comment. On a refusal or failure that comment leaves the list and the user is told.
     */
    public void postSendComments() {
        // Captured now so that the callbacks remove this exact row even if another click replaces
        // comment_detail first.
        final POSTQuestionsCommentsList.Comment_detail sent = comment_detail;

        // The user id comes from SessionHandler and the text from the comments field, not from the
        // edit box, which is already cleared.
        Call<POSTSendComments> sendCommentsCall = mApiInterface.postSendComments(SessionHandler.getInstance().get(QuestionVideoCommentsActivity.this, "userid"), question_id, comments);

        sendCommentsCall.enqueue(new Callback<POSTSendComments>() {

            @Override
            public void onResponse(Call<POSTSendComments> call, Response<POSTSendComments> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {

                    comments = "";
                    // For example, 10 loaded rows plus the local insert show 11.
                    tvTotalcomments.setText(String.valueOf(answerCommentsAdapter.mData.size()));
                } else {
                    // List.remove(Object) takes out the first row equal to sent.
                    answerCommentsAdapter.mData.remove(sent);
                    answerCommentsAdapter.notifyDataSetChanged();
                    Utils.showAlertDialog(QuestionVideoCommentsActivity.this, response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<POSTSendComments> call, Throwable t) {
                answerCommentsAdapter.mData.remove(sent);
                answerCommentsAdapter.notifyDataSetChanged();
                Utils.showAlertDialog(QuestionVideoCommentsActivity.this, getString(R.string.err_request_failed));
            }
        });

    }


    /**
     * ButterKnife routes clicks on both views here, and the switch tells them apart by id.
     */
    @OnClick({R.id.btn_writecomment, R.id.tv_post_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_writecomment:
                // An empty box is ignored; text made only of spaces is still sent.
                if (!etComment.getText().toString().isEmpty()) {
                    comments = etComment.getText().toString();
                    // Hides the soft keyboard using the clicked view's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // Show the new comment locally before the server confirms it
                    comment_detail = new POSTQuestionsCommentsList.Comment_detail();
                    // The local row is built from session values, with id "1", "Just now", an
                    // empty profile image and "0" replies.
                    comment_detail.setComment_id("1");
                    comment_detail.setDays_ago("Just now");
                    comment_detail.setName(SessionHandler.getInstance().get(QuestionVideoCommentsActivity.this, AppConstants.USERNAME));
                    comment_detail.setComments(etComment.getText().toString());
                    comment_detail.setUser_id(SessionHandler.getInstance().get(QuestionVideoCommentsActivity.this, "userid"));
                    comment_detail.setProfile_image("");
                    comment_detail.setReplies_count("0");

                    // Inserted at index 0, then the list scrolls to the top so the new row is
                    // visible.
                    answerCommentsAdapter.mData.add(0, comment_detail);
                    answerCommentsAdapter.notifyDataSetChanged();
                    rvComments.smoothScrollToPosition(0);

                    // The box is cleared before sending, which is possible because the text is
                    // already held in comments.
                    etComment.setText("");
                    postSendComments();
                }
                break;


            // Opens the camera screen, passing on the question and session ids.
            case R.id.tv_post_video:
                Intent intent = new Intent(QuestionVideoCommentsActivity.this, Camera2VideoAcitivity.class);
                intent.putExtra("QuestionID", question_id);
                intent.putExtra("SessionID", sessionID);
                startActivity(intent);
                break;
        }
    }

    /**
     * Plays videoURL exactly as given in the floating player, after pausing the main player and
     * stopping any floating playback.
     */
    @Override
    public void onClick(String videoURL) {
        flVideoPlayer.getPlayer().pause();
        floatingVideoPlayer.getPlayer().stop();

        floatingVideoPlayer.setVideoPath(videoURL).getPlayer().start();
        floatingVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FLOAT);
        floatingVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);

    }

    /**
     * Unlike onClick, prefixes the stored base URL to videourl before playing it in floating mode.
     */
    @Override
    public void onItemClick(String videourl) {

        flVideoPlayer.getPlayer().pause();
        floatingVideoPlayer.getPlayer().stop();
        floatingVideoPlayer.setVideoPath(SessionHandler.getInstance().get(QuestionVideoCommentsActivity.this, AppConstants.Base_URL) + videourl).getPlayer().start();
        floatingVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FLOAT);
        floatingVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
    }
}
