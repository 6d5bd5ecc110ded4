/*
 * Shows one comment with its replies and lets the user post a new reply. onCreate binds the views,
 * reads the comment and question id from the launching intent, fills the header and attaches the
 * adapter, then fetches existing replies only when the show-more extra is present. A tap on the
 * send button copies the typed text into replies and calls postSendReplies, whose success callback
 * appends the returned reply to the adapter's data and clears the input. Leaving by back or the
 * home button hands the comment id back to the caller as an OK result.
 */
package dev.beltavia.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.adapter.ShowMoreCommentsAdapter;
import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.model.POSTQuestionsCommentsList;
import dev.beltavia.admin.model.POSTSendReplies;
import dev.beltavia.admin.model.POSTShowMoreReplies;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.CustomProgressDialog;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ShowMoreCommentsActivity extends AppCompatActivity {

    /**
     * View fields are assigned by ButterKnife.bind in onCreate through
     * ShowMoreCommentsActivity_ViewBinding and set to null again on unbind.
     */
    Toolbar tbToolbar;
    CircleImageView ivUserImg;
    LatoTextViewBold tvUsername;
    LatoTextViewRegular tvTime;
    LatoTextViewRegular tvComments;
    RecyclerView rvReplyComments;
    LatoEditextRegular etComment;
    ImageView btnWritecomment;
    CardView cvSendComments;

    ApiInterface apiInterface;
    CustomProgressDialog customProgressDialog;
    LinearLayoutManager linearLayoutManager;
    ShowMoreCommentsAdapter showMoreCommentsAdapter;
    public POSTQuestionsCommentsList.Comment_detail comment_details;
    /**
     * Text of the reply being sent; onViewClicked sets it just before postSendReplies, and a
     * successful send resets it to empty.
     */
    String replies = "";
    String question_id = "";
    POSTShowMoreReplies.Replies_detail reply_detail = new POSTShowMoreReplies.Replies_detail();
    List<POSTShowMoreReplies.Replies_detail> replies_details = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comments);
        // Binding must come before any view access below, or tbToolbar and the text views are
        // still null.
        ButterKnife.bind(this);
        setSupportActionBar(tbToolbar);
        // One Retrofit service is created per screen and used by both request methods.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        customProgressDialog = new CustomProgressDialog(this);
        // getExtras is dereferenced directly, so the launching intent must carry at least one
        // extra.
        Bundle data = getIntent().getExtras();
        if (data.getSerializable("CommentList") != null) {
            comment_details = (POSTQuestionsCommentsList.Comment_detail) data.getSerializable("CommentList");
        }
        if (getIntent().getStringExtra("QuestionID") != null) {
            question_id = getIntent().getStringExtra("QuestionID");
        }
        // postShowMoreReplies, postSendReplies and closing the screen all read comment_details,
        // so the caller is expected to supply it.
        if (comment_details != null) {
            tvComments.setText(comment_details.getComments());
            tvTime.setText(comment_details.getDays_ago());
            tvUsername.setText(comment_details.getName());
            // The image URL is the stored base URL with the comment's relative profile_image
            // appended; one placeholder drawable covers both loading and load errors.
            Picasso.with(this)
                    .load(SessionHandler.getInstance().get(this, AppConstants.Base_URL) + comment_details.getProfile_image())
                    .placeholder(R.drawable.ic_user_placeholde_100)
                    .error(R.drawable.ic_user_placeholde_100)
                    .into(ivUserImg);
        }
        linearLayoutManager = new LinearLayoutManager(ShowMoreCommentsActivity.this);
        rvReplyComments.setLayoutManager(linearLayoutManager);
        showMoreCommentsAdapter = new ShowMoreCommentsAdapter(ShowMoreCommentsActivity.this, replies_details);
        rvReplyComments.setAdapter(showMoreCommentsAdapter);
        // Only the presence of the extra is checked, not its value; without it the list starts
        // empty and shows only replies sent from this screen.
        if (getIntent().getStringExtra(AppConstants.isShowMore) != null) {
            postShowMoreReplies();
        }

    }

    /*
     * Method Name : postShowMoreReplies
     * Params : None
     * Description : This method will help us to show replies of a comment
     * */

    public void postShowMoreReplies() {
        // When offline, no request is made and the user sees the no-internet alert.
        if (Utils.isConnected(ShowMoreCommentsActivity.this)) {
            customProgressDialog.showDialog();
            Call<POSTShowMoreReplies> call = apiInterface.postCommentsReplyList(comment_details.getComment_id());
            call.enqueue(new Callback<POSTShowMoreReplies>() {
                @Override
                public void onResponse(Call<POSTShowMoreReplies> call, Response<POSTShowMoreReplies> response) {
                    // Dismissed first, so the dialog closes on every response, including
                    // unsuccessful ones.
                    customProgressDialog.dismiss();
                    if (response.body() == null) {
                        // A null body, as with a non-2xx status, is routed to onFailure, which
                        // here only dismisses the dialog and shows no message.
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Any meta other than the success value leaves the list unchanged; on success
                    // the fetched replies are appended after existing items and the whole list is
                    // redrawn.
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        showMoreCommentsAdapter.mData.addAll(response.body().getData().getReplies_details());
                        showMoreCommentsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<POSTShowMoreReplies> call, Throwable t) {
                    customProgressDialog.dismiss();
                }
            });
        } else {
            Utils.showAlertDialog(ShowMoreCommentsActivity.this, getString(R.string.err_no_internet));
        }
    }

    /*
     * @Method Name : postSendReplies
     * @param : none
     * @Description : this will help us to post replies on comments Question wise.
     */

    public void postSendReplies() {
        if (Utils.isConnected(ShowMoreCommentsActivity.this)) {
            customProgressDialog.showDialog();
            // Sends the stored user id, the question id from the intent, the reply text and the
            // parent comment's id.
            Call<POSTSendReplies> call = apiInterface.postSendReplies(
                    SessionHandler.getInstance().get(ShowMoreCommentsActivity.this, "userid"),
                    question_id, replies, comment_details.getComment_id());
            call.enqueue(new Callback<POSTSendReplies>() {
                @Override
                public void onResponse(Call<POSTSendReplies> call, Response<POSTSendReplies> response) {
                    customProgressDialog.dismiss();
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        replies = "";
                        // A new object is needed for each reply because the previous one is
                        // already held in mData; reusing it would overwrite the row shown earlier.
                        reply_detail = new POSTShowMoreReplies.Replies_detail();
                        reply_detail.setComment_id(response.body().getData().getComment_id());
                        reply_detail.setDays_ago(response.body().getData().getDays_ago());
                        reply_detail.setName(response.body().getData().getName());
                        reply_detail.setReplies(response.body().getData().getReplies());
                        // The user id comes from the session rather than the response, so the new
                        // row belongs to the current user.
                        reply_detail.setUser_id(SessionHandler.getInstance().get(ShowMoreCommentsActivity.this, "userid"));
                        reply_detail.setProfile_image(response.body().getData().getProfile_image());
                        showMoreCommentsAdapter.mData.add(reply_detail);
                        showMoreCommentsAdapter.notifyDataSetChanged();
                        // Scrolls to the row just added; with 5 items after the add, that is
                        // position 4.
                        rvReplyComments.smoothScrollToPosition(showMoreCommentsAdapter.mData.size() - 1);
                        // The input is cleared only on success, so text from a failed send stays
                        // for another try.
                        etComment.setText("");
                    }
                }

                @Override
                public void onFailure(Call<POSTSendReplies> call, Throwable t) {
                    customProgressDialog.dismiss();
                    // Unlike loading replies, a failed send tells the user with an alert.
                    Utils.showAlertDialog(ShowMoreCommentsActivity.this, getString(R.string.err_request_failed));
                }
            });
        } else {
            Utils.showAlertDialog(ShowMoreCommentsActivity.this, getString(R.string.err_no_internet));
        }
    }

    public void onViewClicked(View view) {
        // Empty input is ignored; whitespace-only text is not empty and is sent as is.
        if (!etComment.getText().toString().isEmpty()) {
            replies = etComment.getText().toString();
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is closed using the clicked view's window token before the request
            // starts.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            postSendReplies();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hands the parent comment's id back to the calling screen along with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("CommentsID", comment_details.getComment_id());
                setResult(Activity.RESULT_OK, intent);
                finish();
                // Replaces the default exit transition with a slide-down; the method then still
                // falls through to super.
                overridePendingTransition(0, R.anim.slide_down);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("CommentsID", comment_details.getComment_id());
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would receive the default cancelled result.
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_down);
    }
}
