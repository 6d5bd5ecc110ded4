/*
 * Shows the questions that match a search title, passed in the SearchTitle extra, and loads more
 * pages as the user scrolls. onCreate sets up the adapter and a load-more listener that adds a
 * placeholder row and a second later calls getSearchFeeds(true). It also adds a scroll listener
 * that triggers the load-more listener near the end of the list, then asks for page 1 with
 * getSearchFeeds(false). page_no carries the next page from one reply to the following request,
 * "-1" ends paging, and isLoading keeps requests from overlapping.
 */
package dev.beltavia.admin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.beltavia.admin.adapter.SearchFeedAdapter;
import dev.beltavia.admin.interfaces.OnItemClickListener;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTHomeFeeds;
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

public class SearchListActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_searchlist)
    RecyclerView rvSearchlist;

    //adapter를 위한것
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount, totalItems, totalPages;
    /**
     * Set by the scroll listener and onLoadMore, and cleared by every reply, failure or offline
     * attempt in getSearchFeeds; the first load does not set it.
     */
    private boolean isLoading;

    CustomProgressDialog customProgressDialog;
    ApiInterface apiInterface;
    SearchFeedAdapter searchFeedAdapter;
    /**
     * Starts at "1" and is replaced by each successful reply's next page; "-1" stops further
     * loads.
     */
    String page_no = "1";
    /**
     * Empty unless the SearchTitle extra is given; sent unchanged in every request.
     */
    String searchTitle = "";
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds just the last non-empty page received, since it is cleared before each page is added.
     */
    List<POSTHomeFeeds.Question_detail> questionDetailList = new ArrayList<>();
    int currentPageNo = 1;
    int nextPageNo = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);

        setSupportActionBar(tbToolbar);

        customProgressDialog = new CustomProgressDialog(this);

        linearLayoutManager = new LinearLayoutManager(this);
        rvSearchlist.setLayoutManager(linearLayoutManager);


        if (rvSearchlist.getAdapter() == null) {
            searchFeedAdapter = new SearchFeedAdapter(SearchListActivity.this, questionDetailList);
            rvSearchlist.setAdapter(searchFeedAdapter);
        }

        if (getIntent().getStringExtra("SearchTitle") != null) {
            searchTitle = getIntent().getStringExtra("SearchTitle");
        }

        //Load More 효과를 본다.
        searchFeedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                isLoading = true;
                // The null row is the loading placeholder. The response or failure handler removes
                // the last row, which must still be this one.
                searchFeedAdapter.mData.add(null);
                searchFeedAdapter.notifyItemInserted(searchFeedAdapter.mData.size() - 1);

                // After a one-second delay, fetches page page_no, the value stored by the last
                // reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("haint", "Load More 2");
                        getSearchFeeds(true);
                    }
                }, 1000);
            }
        });

        rvSearchlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With visibleThreshold 1, a list of 15 rows starts loading when row 14 is the
                // last visible, provided nothing is pending and page_no is not "-1".
                if (!isLoading && lastVisibleItem >= (totalItemCount - visibleThreshold) && !page_no.equalsIgnoreCase("-1")) {
                    isLoading = true;

                    if (searchFeedAdapter.mOnLoadMoreListener != null) {
                        searchFeedAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }

            }
        });

        getSearchFeeds(false);
    }

    /**
     * Requests page page_no of results for searchTitle as the stored user id. A fresh load shows
     * the dialog and resets page_no to "1". A load-more expects onLoadMore's placeholder to be the
     * last adapter row and removes it on every outcome, including no connection.
     */
    public void getSearchFeeds(final boolean isLoadMore) {

        if (Utils.isConnected(SearchListActivity.this)) {
            if (!isLoadMore) {
                customProgressDialog.showDialog();
                page_no = "1";
            }


            // Creates a new ApiInterface from ApiClient's client on each call.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            final Call<POSTHomeFeeds> callSearchFeeds = apiInterface.postSearchFeeds(SessionHandler.getInstance().get(this, "userid"), searchTitle, page_no, AppConstants.pageLimit);
            callSearchFeeds.enqueue(new Callback<POSTHomeFeeds>() {
                @Override
                public void onResponse(Call<POSTHomeFeeds> call, Response<POSTHomeFeeds> response) {
                    customProgressDialog.dismiss();
                    // A reply without a body goes through onFailure, which closes the dialog,
                    // drops the placeholder and clears isLoading.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Placeholder removal and the isLoading reset come first, so they still happen
                    // if parsing current_page throws below.
                    try {
                        if (isLoadMore) {
                            searchFeedAdapter.mData.remove(searchFeedAdapter.mData.size() - 1);
                            searchFeedAdapter.notifyItemRemoved(searchFeedAdapter.mData.size());
                        }
                        isLoading = false;
                        if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                            if (response.body().getData().getQuestion_details() != null && response.body().getData().getQuestion_details().size() > 0) {
                                questionDetailList.clear();
                                questionDetailList.addAll(response.body().getData().getQuestion_details());
                                // A non-numeric current_page throws NumberFormatException, which
                                // is caught below; updateRecyclerView and the page_no update are
                                // then skipped, so the next scroll asks for the same page.
                                currentPageNo = Integer.parseInt(response.body().getCurrent_page());

                                // When page 1 was requested, whether fresh or as a load-more, the
                                // adapter's rows are first replaced by a new empty list.
                                if (!isLoadMore || page_no.equalsIgnoreCase("1")) {
                                    searchFeedAdapter.mData = new ArrayList();
                                    rvSearchlist.setVisibility(View.VISIBLE);
                                }
                                searchFeedAdapter.updateRecyclerView(SearchListActivity.this, questionDetailList);
                            } else {
                                // An empty page clears the list passed on and shows the server
                                // message as a toast, yet page_no still takes the next page value.
                                questionDetailList.clear();
                                searchFeedAdapter.updateRecyclerView(SearchListActivity.this, questionDetailList);
                                Toast.makeText(SearchListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }


                            // Assigned after the page-1 check above so that check sees the requested
                            // page.
                            page_no = response.body().getNext_page();
                        } else {
                            // Shows the server message; page_no is unchanged, so a later scroll
                            // retries that page.
                            Utils.showAlertDialog(SearchListActivity.this, response.body().getMessage());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<POSTHomeFeeds> call, Throwable t) {
                    // page_no keeps its value here as well, so the failed page is requested again
                    // on the next scroll.
                    customProgressDialog.dismiss();
                    if (isLoadMore) {
                        searchFeedAdapter.mData.remove(searchFeedAdapter.mData.size() - 1);
                        searchFeedAdapter.notifyItemRemoved(searchFeedAdapter.mData.size());
                    }
                    isLoading = false;
                }
            });
        } else {
            // Without a connection no request is sent; the placeholder is still removed and
            // isLoading cleared, so a later scroll can try again.
            Utils.showAlertDialog(SearchListActivity.this, getString(R.string.err_no_internet));
            if (isLoadMore) {
                searchFeedAdapter.mData.remove(searchFeedAdapter.mData.size() - 1);
                searchFeedAdapter.notifyItemRemoved(searchFeedAdapter.mData.size());
            }
            isLoading = false;
        }
    }

    /**
     * The toolbar home button finishes the activity; super then handles the item as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
