/*
 * Lists the questions of one category, taken from the "CatID" intent extra, in pages fetched from
 * the view-more-category endpoint. The adapter, a scroll listener, the adapter's load-more
 * listener and swipe-to-refresh are set up first, and only then is the first page requested. Every
 * path calls postViewMoreCategoryList: false restarts from page "1", and true fetches page_no with
 * a null progress row already appended. page_no and isLoading are shared by the listeners and the
 * Retrofit callbacks, and a next page of "-1" ends paging.
 */
package dev.beltavia.admin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.beltavia.admin.adapter.ViewMoreQuestionListAdapter;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTViewMoreCategory;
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

public class ViewMoreCategoryActivity extends AppCompatActivity {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_category_list)
    RecyclerView rvCategoryList;
    @BindView(R.id.sr_category_list)
    SwipeRefreshLayout srCategoryList;
    LinearLayoutManager linearLayoutManager;
    /**
     * The page to ask for next, as text; it becomes "-1" when the server reports no further page.
     */
    String page_no = "1";
    /**
     * Cleared and refilled with each non-empty reply's questions before it reaches the adapter.
     */
    public List<POSTViewMoreCategory.Question> question_detailList = new ArrayList<>();
    ViewMoreQuestionListAdapter viewMoreQuestionListAdapter;
    private int visibleThreshold = 1;
    int currentPageNo = 1, nextPageNo = -1;
    private int totalPages, totalItems;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    /**
     * Stays "" when the activity is started without "CatID".
     */
    public String category_id = "";

    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewmore_category);
        ButterKnife.bind(this);

        setSupportActionBar(tbToolbar);
        // One service proxy is built here and reused for every request.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        if (getIntent().getStringExtra("CatID") != null){
            category_id = getIntent().getStringExtra("CatID");
        }

        linearLayoutManager = new LinearLayoutManager(this);
        rvCategoryList.setLayoutManager(linearLayoutManager);


        viewMoreQuestionListAdapter = new ViewMoreQuestionListAdapter(this, question_detailList);
        rvCategoryList.setAdapter(viewMoreQuestionListAdapter);


        viewMoreQuestionListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("ListLoader", "Load More");
                isLoading = true;
                // A null entry is the progress row at the end. It is removed when the load-more
                // response or failure arrives.
                viewMoreQuestionListAdapter.mData.add(null);
                viewMoreQuestionListAdapter.notifyItemInserted(viewMoreQuestionListAdapter.mData.size() - 1);

                //Load more data for reyclerview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ListLoader", "Load More 2");

                        postViewMoreCategoryList(true);

                    }
                }, 1000);
            }
        });


        rvCategoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // isLoading stays true until the response or failure, so scrolling cannot queue a
                // second page.
                if (!isLoading) {
                    // With 10 rows and a threshold of 1, the load starts once position 9 is
                    // visible, unless page_no is "-1".
                    if (lastVisibleItem >= (totalItemCount - visibleThreshold) && !page_no.equalsIgnoreCase("-1")) {
                        isLoading = true;
                        if (viewMoreQuestionListAdapter.mOnLoadMoreListener != null) {
                            viewMoreQuestionListAdapter.mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });

        srCategoryList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postViewMoreCategoryList(false);
            }
        });

        // Requested last, after every listener is attached.
        postViewMoreCategoryList(false);
    }

    /**
     * Fetches one page and hands it to the adapter. With isLoadMore false, it shows the spinner
     * and restarts at page "1". With isLoadMore true, it expects the caller to have appended a
     * null progress row, which the reply, the failure and the offline branch each remove before
     * clearing isLoading.
     */
    public void postViewMoreCategoryList(final boolean isLoadMore)
    {
        // When offline, no request is sent and the spinner is left as it is; a load-more's progress
        // row is taken back.
        if (Utils.isConnected(ViewMoreCategoryActivity.this)) {
            if (!isLoadMore) {
                srCategoryList.setRefreshing(true);
                page_no = "1";
            }

            // The user id comes from SessionHandler under "userid", and the page size is
            // AppConstants.pageLimit.
            Call<POSTViewMoreCategory> viewMoreCategoryCall = apiInterface.postViewmoreCategory(SessionHandler.getInstance().get(ViewMoreCategoryActivity.this, "userid"), category_id, page_no, AppConstants.pageLimit);
            viewMoreCategoryCall.enqueue(new Callback<POSTViewMoreCategory>() {
                @Override
                public void onResponse(Call<POSTViewMoreCategory> call, Response<POSTViewMoreCategory> response) {
                    srCategoryList.setRefreshing(false);
                    // An empty body goes through onFailure, which takes off the progress row and
                    // clears isLoading without showing any message.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }

                    // Only NumberFormatException from parsing current_page is caught. By then the
                    // progress row is gone and isLoading is false, and question_detailList already
                    // holds the new page, but the adapter and page_no stay unchanged.
                    try {
                        if (isLoadMore) {
                            //   remove progress item
                            viewMoreQuestionListAdapter.mData.remove(viewMoreQuestionListAdapter.mData.size() - 1);
                            // Notifies at the removed row's index: 11 rows with the progress row
                            // become 10, so row 10 is reported removed.
                            viewMoreQuestionListAdapter.notifyItemRemoved(viewMoreQuestionListAdapter.mData.size());
                        }
                        isLoading = false;
                        if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {

                            if (response.body().getData().getQuestions() != null && response.body().getData().getQuestions().size() > 0) {
                                question_detailList.clear();
                                question_detailList.addAll(response.body().getData().getQuestions());
                                currentPageNo = Integer.parseInt(response.body().getCurrent_page());

                                // Here page_no is still the page just requested. For page "1", the
                                // adapter's mData is swapped for an empty list and the list is
                                // made visible; for later pages, mData is kept.
                                if (isLoadMore && !page_no.equalsIgnoreCase("1")) {
                                } else {
                                    viewMoreQuestionListAdapter.mData = new ArrayList<>();
                                    rvCategoryList.setVisibility(View.VISIBLE);
                                }

                                viewMoreQuestionListAdapter.updateRecyclerView(ViewMoreCategoryActivity.this, question_detailList);
                            } else {
                                // An empty page clears the adapter's rows and shows the server's
                                // message as a toast.
                                question_detailList.clear();
                                viewMoreQuestionListAdapter.updateRecyclerView(ViewMoreCategoryActivity.this, question_detailList);

                                Toast.makeText(ViewMoreCategoryActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            // String.valueOf gives the text that the scroll listener compares with
                            // "-1".
                            page_no = String.valueOf(response.body().getNext_page());

                        } else {
                            // A non-success meta leaves page_no unchanged and shows the message in
                            // a dialog.
                            Utils.showAlertDialog(ViewMoreCategoryActivity.this, response.body().getMessage());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<POSTViewMoreCategory> call, Throwable t) {
                    if (srCategoryList != null) {
                        srCategoryList.setRefreshing(false);
                    }
                    if (isLoadMore) {
                        viewMoreQuestionListAdapter.mData.remove(viewMoreQuestionListAdapter.mData.size() - 1);
                        viewMoreQuestionListAdapter.notifyItemRemoved(viewMoreQuestionListAdapter.mData.size());
                    }
                    // A failure only resets this state; unlike a non-success reply, no dialog is
                    // shown.
                    isLoading = false;
                }
            });

        } else {
            if (isLoadMore) {
                viewMoreQuestionListAdapter.mData.remove(viewMoreQuestionListAdapter.mData.size() - 1);
                viewMoreQuestionListAdapter.notifyItemRemoved(viewMoreQuestionListAdapter.mData.size());
            }
            isLoading = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow ends the screen, just like Back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
