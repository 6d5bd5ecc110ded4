/*
 * Shows the comments on the question named by the QuestionID extra as a paged list, and lets the
 * user post a new comment. onCreate builds the adapter over questionCommentList and asks for page
 * 1 with postCommentsList(false). adapterLoadMoreData then adds a scroll listener: when the last
 * row shows, it calls the adapter's load-more listener, which adds a placeholder row and a second
 * later calls postCommentsList(true). These steps share page_no, the next page to request ("-1"
 * means no more), and isLoading, which stops requests from overlapping. postSendComments puts a
 * successfully posted comment at the top of the list.
 */
package dev.beltavia.admin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import dev.beltavia.admin.adapter.AnswerCommentsAdapter;
import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.model.POSTQuestionsCommentsList;
import dev.beltavia.admin.model.POSTSendComments;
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

import tcking.github.com.giraffeplayer2.GiraffePlayer;

/**
 * Opened with a QuestionID extra; a VideoURL extra also makes the first successful load hand
 * user_detailList to the player.
 */
public class QuestionsCommentsActivity extends AppCompatActivity {
    @BindView(R.id.tv_comments)
    LatoTextViewRegular tvComments;
    @BindView(R.id.lv_comments)
    RecyclerView rvComments;
    @BindView(R.id.tv_no_data)
    LatoTextViewRegular tvNoData;
    @BindView(R.id.post_comments)
    LatoTextViewRegular postComments;
    @BindView(R.id.et_comment)
    LatoEditextRegular etComment;
    @BindView(R.id.btn_writecomment)
    ImageView btnWritecomment;
    @BindView(R.id.ll_comments)
    LinearLayout llComments;
    @BindView(R.id.cv_send_comments)
    CardView cvSendComments;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    CustomProgressDialog customProgressDialog;
    ApiInterface mApiInterface;
    /**
     * Holds only the most recent non-empty page from the server, because each such reply clears it
     * before adding; onActivityResult searches only this list.
     */
    List<POSTQuestionsCommentsList.Comment_detail> questionCommentList = new ArrayList<>();
    /**
     * Set with Integer.parseInt from the reply's current_page on each non-empty page.
     */
    int currentPageNo = 1;
    int nextPageNo = -1;
    LinearLayoutManager linearLayoutManager;
    AnswerCommentsAdapter answerCommentsAdapter;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Rebuilt from the server's reply on each successful post, so the inserted row carries the
     * server's id, name and days-ago text rather than just the typed text.
     */
    POSTQuestionsCommentsList.Comment_detail comment_detail = new POSTQuestionsCommentsList.Comment_detail();
    /**
     * Text copied from the input on click and sent by postSendComments; reset to empty only after
     * a successful post.
     */
    String comments = "";
    String question_id = "";
    /**
     * Page number sent as a string: "1" for a fresh load, then whatever next_page the last
     * successful reply gave; "-1" stops the scroll listener from asking for more.
     */
    String page_no = "";

    /**
     * Serialized with Gson and passed to GiraffePlayer.setAnsweredData on the first successful
     * load when a VideoURL extra is present; this class only reads it.
     */
    public static List<POSTHomeFeeds.Answered_user> user_detailList;

    //adapter 를 위한 것
    private int visibleThreshold = 1;
    /**
     * Rows from the end at which loading starts: with 1 and 20 rows, a request fires once row
     * index 19 is the last visible, since 19 >= 20 - 1.
     */
    private int lastVisibleItem, totalItemCount, totalItems, totalPages;
    /**
     * Set before a page request and cleared when its reply or failure arrives, so scroll events do
     * not start a second request for the same page.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_comments);
        ButterKnife.bind(this);

        setSupportActionBar(tbToolbar);

        customProgressDialog = new CustomProgressDialog(this);
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Without the extra, question_id stays empty and is still sent in both requests.
        if (getIntent().getStringExtra("QuestionID") != null) {
            question_id = getIntent().getStringExtra("QuestionID");
        }
        linearLayoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(linearLayoutManager);
        // On a freshly inflated layout the list has no adapter, so this branch runs and
        // answerCommentsAdapter is set before adapterLoadMoreData uses it.
        if (rvComments.getAdapter() == null) {
            answerCommentsAdapter = new AnswerCommentsAdapter(QuestionsCommentsActivity.this, questionCommentList, question_id);
            rvComments.setAdapter(answerCommentsAdapter);
        }

        // The first request starts before the scroll listener is attached; postCommentsList sets
        // isLoading for it, so early scroll events do not start a load-more.
        postCommentsList(false);

        adapterLoadMoreData();
    }

    /**
     * Wires paging: the adapter's load-more listener adds the placeholder and schedules the
     * request, and the scroll listener decides when to call it.
     */
    private void adapterLoadMoreData() {
        answerCommentsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                isLoading = true;
                // The null row is the loading placeholder. The reply or failure handler removes the
                // last row, which must still be this one.
                answerCommentsAdapter.mData.add(null);
                answerCommentsAdapter.notifyItemInserted(answerCommentsAdapter.mData.size() - 1);

                // The one-second delay keeps the placeholder row on screen before the request
                // starts; postCommentsList(true) reuses page_no as the previous reply left it.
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
                // While the placeholder is in the list, both counts include it.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Loads more only when no request is pending, the last row is within
                // visibleThreshold of the end, and the previous reply did not give "-1" as the
                // next page; isLoading is set both here and inside onLoadMore.
                if (!isLoading && lastVisibleItem >= (totalItemCount - visibleThreshold) && !page_no.equalsIgnoreCase("-1")) {
                    isLoading = true;
                    if (answerCommentsAdapter.mOnLoadMoreListener != null) {
                        answerCommentsAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }

            }
        });
    }

    /**
     * Fetches page page_no of question_id's comments and fills the adapter. With isLoadMore false
     * it resets page_no to "1" and shows the progress dialog; with true it requests the page
     * stored by the last reply and expects onLoadMore's placeholder to be the last row. Offline it
     * shows an alert and sends nothing.
     */
    public void postCommentsList(boolean isLoadMore) {
        if (Utils.isConnected(QuestionsCommentsActivity.this)) {
            if (!isLoadMore) {
                customProgressDialog.showDialog();
                page_no = "1";
                // Keeps the scroll listener from asking for page 1 again while this is pending.
                isLoading = true;
            }
            Call<POSTQuestionsCommentsList> questionCommentAPICall = mApiInterface.postCommentsList(question_id, page_no, AppConstants.pageLimit);

            questionCommentAPICall.enqueue(new Callback<POSTQuestionsCommentsList>() {
                @Override
                public void onResponse(Call<POSTQuestionsCommentsList> call, Response<POSTQuestionsCommentsList> response) {
                    customProgressDialog.dismiss();
                    // A reply without a body, such as one with an HTTP error status, goes through
                    // onFailure, so the dialog, placeholder and isLoading are handled in one
                    // place.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Drops the placeholder added in onLoadMore, whatever the meta.
                    // notifyItemRemoved gets the old last index, which equals the new size.
                    if (isLoadMore) {
                        answerCommentsAdapter.mData.remove(answerCommentsAdapter.mData.size() - 1);
                        answerCommentsAdapter.notifyItemRemoved(answerCommentsAdapter.mData.size());
                    }
                    isLoading = false;
                    // Any meta other than SUCCESSMETA shows the server message and leaves page_no
                    // unchanged, so a later scroll asks for the same page again.
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        if (!isLoadMore && QuestionsCommentsActivity.this.getIntent().getStringExtra("VideoURL") != null)
                            GiraffePlayer.setAnsweredData(new Gson().toJson(user_detailList));

                        if (response.body().getData().getComment_details() != null && response.body().getData().getComment_details().size() > 0) {
                            // questionCommentList is refilled with just this page before being
                            // handed to updateRecyclerView.
                            questionCommentList.clear();
                            questionCommentList.addAll(response.body().getData().getComment_details());
                            currentPageNo = Integer.parseInt(response.body().getCurrent_page());

                            // When page 1 was requested, the adapter's mData is swapped for a new
                            // empty list, dropping rows from any earlier load, and the list is
                            // made visible.
                            if (!isLoadMore || page_no.equalsIgnoreCase("1")) {
                                answerCommentsAdapter.mData = new ArrayList();
                                rvComments.setVisibility(View.VISIBLE);
                            }
                            answerCommentsAdapter.updateRecyclerView(QuestionsCommentsActivity.this, questionCommentList);
                        } else {
                            // An empty page still goes to updateRecyclerView, and the server's
                            // message is shown as a toast; page_no still advances below.
                            questionCommentList.clear();
                            answerCommentsAdapter.updateRecyclerView(QuestionsCommentsActivity.this, questionCommentList);
                            Toast.makeText(QuestionsCommentsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Assigned after the page-1 check above so that check sees the requested
                        // page. A value of "-1" ends paging.
                        page_no = response.body().getNext_page();

                    } else {
                        Utils.showAlertDialog(QuestionsCommentsActivity.this, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<POSTQuestionsCommentsList> call, Throwable t) {
                    // Covers network errors and, through onResponse, replies without a body;
                    // page_no keeps its value, so the same page is requested next time.
                    customProgressDialog.dismiss();
                    if (isLoadMore) {
                        answerCommentsAdapter.mData.remove(answerCommentsAdapter.mData.size() - 1);
                        answerCommentsAdapter.notifyItemRemoved(answerCommentsAdapter.mData.size());
                    }
                    isLoading = false;
                }
            });
        } else {
            Utils.showAlertDialog(QuestionsCommentsActivity.this, getString(R.string.err_no_internet));
        }
    }

    /**
     * Posts comments for question_id as the user id stored in SessionHandler under "userid". Only
     * a success meta changes the list; any other reply or a failure just closes the dialog, and
     * the typed text stays in the field.
     */
    public void postSendComments() {
        if (Utils.isConnected(QuestionsCommentsActivity.this)) {
            customProgressDialog.showDialog();
            Call<POSTSendComments> sendCommentsAPICall = mApiInterface.postSendComments(
                    SessionHandler.getInstance().get(this, "userid"),
                    question_id,
                    comments);

            sendCommentsAPICall.enqueue(new Callback<POSTSendComments>() {
                @Override
                public void onResponse(Call<POSTSendComments> call, Response<POSTSendComments> response) {
                    customProgressDialog.dismiss();
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        comments = "";
                        comment_detail = new POSTQuestionsCommentsList.Comment_detail();
                        comment_detail.setComment_id(response.body().getData().getComment_id());
                        comment_detail.setDays_ago(response.body().getData().getDays_ago());
                        comment_detail.setName(response.body().getData().getName());
                        comment_detail.setComments(response.body().getData().getComments());
                        comment_detail.setUser_id(response.body().getData().getUser_id());
                        comment_detail.setProfile_image(response.body().getData().getProfile_image());
                        comment_detail.setReplies_count(response.body().getData().getReplies_count());

                        // Inserted at index 0 of the adapter's rows, not into questionCommentList,
                        // so onActivityResult cannot find it until a reload returns it.
                        answerCommentsAdapter.mData.add(0, comment_detail);
                        answerCommentsAdapter.notifyDataSetChanged();
                        // Scrolls back to the top so the new comment is in view.
                        rvComments.smoothScrollToPosition(0);
                        etComment.setText("");
                    }
                }

                @Override
                public void onFailure(Call<POSTSendComments> call, Throwable t) {
                    customProgressDialog.dismiss();
                }
            });
        } else {
            Utils.showAlertDialog(QuestionsCommentsActivity.this, getString(R.string.err_no_internet));
        }
    }

    /**
     * Empty input does nothing; any other text, including spaces only, is copied to comments and
     * sent after the soft keyboard is hidden.
     */
    @OnClick(R.id.btn_writecomment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_writecomment:
                if (!etComment.getText().toString().isEmpty()) {
                    comments = etComment.getText().toString();

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    postSendComments();
                }
                break;
        }
    }

    /**
     * Plays the slide_down exit animation, the same one the toolbar's home button uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_down);
    }

    /**
     * The home button finishes with the same animation; super still runs afterwards, and its
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(0, R.anim.slide_down);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 100 with RESULT_OK marks the comment named by the CommentsID extra as having
     * replies by setting its count to "1". The match ignores case and looks only at
     * questionCommentList, the latest page received.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Every matching entry is updated, and the adapter is notified for each one.
                    for (int i = 0; i < questionCommentList.size(); i++) {
                        if (questionCommentList.get(i).getComment_id().equalsIgnoreCase(data.getStringExtra("CommentsID"))) {
                            questionCommentList.get(i).setReplies_count("1");
                            answerCommentsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }


    }
}
