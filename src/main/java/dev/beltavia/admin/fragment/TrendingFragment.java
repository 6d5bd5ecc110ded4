/*
 * Shows a server-paged list of trending questions in a RecyclerView, with pull-to-refresh and
 * load-more on scroll. onCreateView binds the views, wires the listeners in initViews, then calls
 * getTrendingFeeds for the first page. Scrolling near the end fires the adapter's
 * OnLoadMoreListener, which appends a null loading row and, after a 1000 ms delay, requests the
 * page held in page_no. The Retrofit callback removes that row, hands the new rows to the adapter
 * and stores the server's next page in page_no. isLoading stays true from the trigger until the
 * response or failure, so scrolling cannot start a second load-more meanwhile.
 */
package dev.beltavia.admin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.adapter.TrendingFeedAdapter;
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

public class TrendingFragment extends Fragment {

    /*Variables Declaration*/
    List<POSTHomeFeeds.Question_detail> questionDetailList;
    View view;
    RecyclerView rvTrendingFeeds;
    TrendingFeedAdapter trendingFeedAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page to request, kept as a string: "1" for a fresh load, then the server's next_page, where
     * "-1" stops scroll-triggered loads.
     */
    String page_no = "1";
    ApiInterface apiInterface;
    LinearLayoutManager linearLayoutManager;
    private boolean isLoading;
    private int visibleThreshold = 1;
    private int totalItemCount, lastVisibleItem;
    int currentPageNo = 1;
    Unbinder unbinder;     //Field ButterKnife

    public TrendingFragment() {
        questionDetailList = new ArrayList<>();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Initlise ButterKnife
        view = inflater.inflate(R.layout.fragment_trending, container, false);
        // Binding must run before initViews, which uses rvTrendingFeeds and swipeRefreshLayout as
        // filled in by TrendingFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        getTrendingFeeds(false);
        return view;
    }

    //Initilize views
    public void initViews(View v) {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvTrendingFeeds.setLayoutManager(linearLayoutManager);

        if (rvTrendingFeeds.getAdapter() == null){
            // The adapter wraps questionDetailList, the same list the response callback refills.
            trendingFeedAdapter = new TrendingFeedAdapter(getActivity(), questionDetailList);
            rvTrendingFeeds.setAdapter(trendingFeedAdapter);
        }

        trendingFeedAdapter.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                isLoading = true;
                //Add loading item
                trendingFeedAdapter.mData.add(null);
                trendingFeedAdapter.notifyItemInserted(trendingFeedAdapter.mData.size() - 1);
                //Load data
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("haint", "Load More 2");
                        getTrendingFeeds(true);
                    }
                }, 1000);
            }
        });

        //add scroll listener while user reach in bottom load more will call
        rvTrendingFeeds.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 10 rows and a threshold of 1, loading starts once the last visible
                // position reaches 9, the final row.
                if (!isLoading && lastVisibleItem >= totalItemCount - visibleThreshold && !page_no.equalsIgnoreCase("-1")) {
                    // Set here as well as in onLoadMore so repeated onScrolled events cannot
                    // trigger again before the delayed request runs.
                    isLoading = true;
                    if (trendingFeedAdapter.mOnLoadMoreListener != null) {
                        trendingFeedAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh takes the first-page path, which resets page_no to "1".
                getTrendingFeeds(false);
            }
        });
    }

    //api call for servie call
    public void getTrendingFeeds(final boolean isLoadMore) {

        if (Utils.isConnected(getActivity())) {
            if (isLoadMore == false) {
                // The spinner and the page reset happen only when Utils.isConnected reports a
                // connection.
                swipeRefreshLayout.setRefreshing(true);
                page_no = "1";
            }

        }

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<POSTHomeFeeds> call = apiInterface.postTrendingFeeds(SessionHandler.getInstance().get(getActivity(), "userid"), page_no, AppConstants.pageLimit);
        call.enqueue(new Callback<POSTHomeFeeds>() {
            @Override
            public void onResponse(Call<POSTHomeFeeds> call, Response<POSTHomeFeeds> response) {
                // After onDestroyView the bound views are null, so a late response is dropped.
                if (getView() == null) return;
                swipeRefreshLayout.setRefreshing(false);
                if (response.body() == null) {
                    // A null body goes through onFailure so the spinner, the loading row and
                    // isLoading are cleaned up the same way.
                    onFailure(call, new HttpException(response));
                    return;
                }

                try {
                    if (isLoadMore) {
                        // Example: with 11 entries the loading row at index 10 is removed, and
                        // notifyItemRemoved(10) uses the new size, which equals the old index.
                        trendingFeedAdapter.mData.remove(trendingFeedAdapter.mData.size() - 1);
                        trendingFeedAdapter.notifyItemRemoved(trendingFeedAdapter.mData.size());
                    }
                    isLoading = false;
                    // Any other meta shows the server message and leaves page_no unchanged.
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {

                        if (response.body().getData().getQuestion_details() != null && response.body().getData().getQuestion_details().size() > 0) {
                            // questionDetailList holds only this page's rows when it is passed to
                            // the adapter.
                            questionDetailList.clear();
                            questionDetailList.addAll(response.body().getData().getQuestion_details());
                            // A non-numeric current_page throws here, and the catch below then
                            // skips the adapter update and the page_no change.
                            currentPageNo = Integer.parseInt(response.body().getCurrent_page());
                            // On a refresh or on page 1, the adapter's mData is swapped for a new
                            // empty list before the rows are passed in, and the list is made
                            // visible.
                            if (isLoadMore == false || page_no.equalsIgnoreCase("1"))
                            {
                                trendingFeedAdapter.mData = new ArrayList<>();
                                rvTrendingFeeds.setVisibility(View.VISIBLE);
                            }
                            trendingFeedAdapter.updateRecyclerView(getActivity(), questionDetailList);
                        } else {
                            questionDetailList.clear();
                            // An empty next page keeps the rows; an empty first page clears them.
                            if (!isLoadMore)
                                trendingFeedAdapter.updateRecyclerView(getActivity(), questionDetailList);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // A next_page of "-1" disables scroll loading until a refresh resets
                        // page_no.
                        page_no = response.body().getNext_page();
                    } else {
                        Utils.showAlertDialog(getActivity(), response.body().getMessage());
                    }
                } catch (NumberFormatException ne) {
                    ne.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<POSTHomeFeeds> call, Throwable t) {
                // On failure the spinner stops and the loading row goes, and page_no is unchanged,
                // so the same page is requested next time.
                if (getView() == null) return;
                swipeRefreshLayout.setRefreshing(false);
                if (isLoadMore) {
                    trendingFeedAdapter.mData.remove(trendingFeedAdapter.mData.size() - 1);
                    trendingFeedAdapter.notifyItemRemoved(trendingFeedAdapter.mData.size());
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Unbind ButterKnife
        unbinder.unbind();
    }
}
