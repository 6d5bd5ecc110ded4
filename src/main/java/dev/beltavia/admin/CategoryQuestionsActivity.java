/*
 * Shows one category's questions in a paged list that grows as the user scrolls and restarts on
 * swipe-to-refresh. The category id and name arrive as Intent extras; postCategoryQuestionList
 * fetches one page at a time using page_no, which the server's next_page replaces after each
 * success, and the scroll listener asks for more only while page_no is not "-1". A load-more first
 * appends a null row to the adapter's mData as a loading marker, and each outcome of the request
 * (response, failure, offline) removes that row and clears isLoading, which keeps the scroll
 * listener from firing twice.
 */
package dev.beltavia.admin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.beltavia.admin.adapter.HomeFeedAdapter;
import dev.beltavia.admin.interfaces.OnItemClickListener;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import tcking.github.com.giraffeplayer2.FloatingPlayer.VideoView;
import tcking.github.com.giraffeplayer2.GiraffePlayer;

public class CategoryQuestionsActivity extends BaseActivity implements OnItemClickListener {
    ApiInterface apiInterface;
    /**
     * Page to request next, kept as the string the server sends; "1" means a fresh load and "-1"
     * stops further loading.
     */
    String page_no = "1";
    List<POSTHomeFeeds.Question_detail> questionDetailList = new ArrayList<>();

    @BindView(R.id.rv_category_questions)
    RecyclerView rvCategoryQuestions;
    LinearLayoutManager linearLayoutManager;
    HomeFeedAdapter homeFeedAdapter;

    private int totalItemCount;
    private int lastVisibleItem;
    private boolean isLoading;
    /**
     * The last visible row must be within this many rows of the end to trigger a load-more.
     */
    private int visibleThreshold = 1;
    private int currentPageNo = 1;
    private int nextPageNo = -1;

    private String categoryID = "";
    private String categoryName = "";
    public static OnItemClickListener onItemClickListener;

    @BindView(R.id.input_layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    /**
     * Hides BaseActivity's field of the same name; both are looked up by the same view id on this
     * activity, and this class's own methods use this one.
     */
    public static VideoView floatingVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_questions);

        // Must run after setContentView has placed the layout and before initViews, which uses the
        // bound RecyclerView, SwipeRefreshLayout and Toolbar.
        ButterKnife.bind(this);
        floatingVideoPlayer = findViewById(R.id.floating_video_player);
        initViews();

        if (getIntent().getStringExtra(AppConstants.CatID) != null)
            categoryID = getIntent().getStringExtra(AppConstants.CatID);

        if (getIntent().getStringExtra(AppConstants.CatName) != null)
            categoryName = getIntent().getStringExtra(AppConstants.CatName);

        onItemClickListener=this;
        setTitle(categoryName);
        postCategoryQuestionList(false);
    }
    @Override
    public void onClick(String path) {
        // Stops whatever the floating player is playing before switching it to the new path; the
        // base version starts without stopping.
        floatingVideoPlayer.getPlayer().stop();
        floatingVideoPlayer.setVideoPath(path)
                .getPlayer()
                .start();
        floatingVideoPlayer.getPlayer().setDisplayModel(GiraffePlayer.DISPLAY_FLOAT);
        floatingVideoPlayer.getVideoInfo().setPortraitWhenFullScreen(false);
    }

    /**
     * bLoadMore is true only when called from the load-more listener, which has already added the
     * null loading row; false means a fresh load from page 1.
     */
    public void postCategoryQuestionList(final boolean bLoadMore) {
        if (Utils.isConnected(this)) {
            if (!bLoadMore) {
                swipeRefreshLayout.setRefreshing(true);
                page_no = "1";
            }

            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.postCategoryQuestions(categoryID,
                    SessionHandler.getInstance().get(this, AppConstants.UserID),
                    page_no,AppConstants.pageLimit).enqueue(new Callback<POSTHomeFeeds>() {
                @Override
                public void onResponse(Call<POSTHomeFeeds> call, Response<POSTHomeFeeds> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A missing body, as with an HTTP error status, is handled as a failure, so
                    // the loading row and isLoading are restored there.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }

                    if (bLoadMore) {
                        // Removes the null loading row at the end; after removal the size equals
                        // its old index, e.g. 9 rows with the marker at 8 become 8 rows and
                        // position 8 is reported removed.
                        homeFeedAdapter.mData.remove(homeFeedAdapter.mData.size() - 1);
                        homeFeedAdapter.notifyItemRemoved(homeFeedAdapter.mData.size());
                    }

                    // Cleared before the meta check so the scroll listener can fire again whatever
                    // the server answered.
                    isLoading = false;

                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        if (response.body().getData().getQuestion_details() != null &&
                                response.body().getData().getQuestion_details().size() > 0) {
                            // Holds only the page just received, not all pages so far; it is the
                            // list handed to the adapter.
                            questionDetailList.clear();
                            questionDetailList.addAll(response.body().getData().getQuestion_details());

                            // Parsed from the response's current_page; a non-numeric value throws
                            // NumberFormatException inside this callback.
                            currentPageNo = Integer.parseInt(response.body().getCurrent_page());

                            // For a fresh load, or while page_no is still "1", the adapter's mData
                            // is replaced by a new empty list, dropping earlier rows; on a later
                            // page the existing rows stay in mData.
                            if (!bLoadMore || page_no.equalsIgnoreCase("1")) {
                                homeFeedAdapter.mData = new ArrayList<>();
                                rvCategoryQuestions.setVisibility(View.VISIBLE);
                            }

                            homeFeedAdapter.updateRecyclerView(CategoryQuestionsActivity.this, questionDetailList);
                        } else {
                            // An empty or missing page is still passed to the adapter, and the
                            // server's message is shown as a toast.
                            questionDetailList.clear();
                            homeFeedAdapter.updateRecyclerView(CategoryQuestionsActivity.this, questionDetailList);

                            Toast.makeText(CategoryQuestionsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Advanced in both branches above; once the server returns "-1" the scroll
                        // listener stops asking for more.
                        page_no = response.body().getNext_page();
                    } else {
                        // A meta other than SUCCESSMETA leaves page_no unchanged and shows the
                        // server's message.
                        Utils.showAlertDialog(CategoryQuestionsActivity.this,
                                response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<POSTHomeFeeds> call, Throwable t) {
                    // Stops the spinner and gives back a load-more's loading row. page_no is
                    // unchanged, so the next attempt asks for the same page.
                    swipeRefreshLayout.setRefreshing(false);
                    if (bLoadMore) {
                        homeFeedAdapter.mData.remove(homeFeedAdapter.mData.size() - 1);
                        homeFeedAdapter.notifyItemRemoved(homeFeedAdapter.mData.size());
                    }
                    isLoading = false;
                }
            });
        } else {
            // Offline, no request is made, so the loading row added by onLoadMore is removed here
            // instead.
            Utils.showAlertDialog(this, getString(R.string.err_no_internet));
            if (bLoadMore) {
                homeFeedAdapter.mData.remove(homeFeedAdapter.mData.size() - 1);
                homeFeedAdapter.notifyItemRemoved(homeFeedAdapter.mData.size());
            }
            isLoading = false;
        }
    }

    public void initViews() {
        setSupportActionBar(tbToolbar);
        linearLayoutManager = new LinearLayoutManager(this);
        rvCategoryQuestions.setLayoutManager(linearLayoutManager);

        // Created only if the RecyclerView has no adapter yet; it starts with the same list object
        // as questionDetailList.
        if (rvCategoryQuestions.getAdapter() == null) {
            homeFeedAdapter = new HomeFeedAdapter(this, questionDetailList);
            rvCategoryQuestions.setAdapter(homeFeedAdapter);
        }

        homeFeedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                isLoading = true;
                // A null element marks the loading row at the end of mData; the fetch is posted
                // 1000 ms later on a Handler of the current UI thread, so the row shows before the
                // request starts.
                homeFeedAdapter.mData.add(null);
                homeFeedAdapter.notifyItemInserted(homeFeedAdapter.mData.size() - 1);

                //Load more data for reyclerview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("haint", "Load More 2");
                        postCategoryQuestionList(true);
                    }
                }, 1000);
            }
        });

        rvCategoryQuestions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example: with 8 rows and visibleThreshold 1, seeing position 7 triggers a load;
                // isLoading is set at once so later scroll events do not start a second request.
                if (!isLoading && lastVisibleItem >= totalItemCount - visibleThreshold &&
                        !page_no.equalsIgnoreCase("-1")) {
                    isLoading = true;

                    if (homeFeedAdapter.mOnLoadMoreListener != null) {
                        homeFeedAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postCategoryQuestionList(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handles the home button onclick
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The player field is static, so the next line finishes the activity whose onCreate set it
        // last, which may not be this one.
        finish();
        ((Activity) floatingVideoPlayer.getContext()).finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static field's player; if another instance set the field later, that
        // instance's player is the one released.
        floatingVideoPlayer.getPlayer().release();
    }
}
