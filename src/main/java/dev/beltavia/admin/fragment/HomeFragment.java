/*
 * Shows a paged feed of question details, with pull-to-refresh and loading of further pages when
 * the list is scrolled. initViews wires the list, the adapter and the load-more, scroll and
 * refresh listeners. getHomeFeeds sends one page request, and its callback updates the adapter.
 * The shared state is page_no, which holds the page to ask for next, and isLoading, which stops a
 * second load-more while one is in flight. onCreateView must run initViews before getHomeFeeds,
 * because the request uses swipeRefreshLayout.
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
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.adapter.HomeFeedAdapter;
import dev.beltavia.admin.adapter.UsersAdapter;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import tcking.github.com.giraffeplayer2.VideoView;

public class HomeFragment extends Fragment {
    VideoView floatingVideoPlayer;

    Unbinder unbinder;
    UsersAdapter usersAdapter;
    LinearLayoutManager linearLayoutManager;
    ApiInterface apiInterface;
    SwipeRefreshLayout swipeRefreshLayout;
    HomeFeedAdapter homeFeedAdapter;
    View view;
    RecyclerView rvHomeFeeds;
    /**
     * Page sent with the next request, kept as a string. It is reset to "1" on a full reload and
     * set from next_page after each successful reply.
     */
    String page_no="1";
    private int lastVisibleItem, totalItemCount;
    /**
     * True from a load-more trigger until its reply or failure; the scroll listener checks it
     * before triggering again.
     */
    private boolean isLoading;
    /**
     * With 1, loading starts once the last row is visible: with 10 rows, position 9 >= 10 - 1
     * triggers it.
     */
    private int visibleThreshold = 1;
    /**
     * Holds only the items of the latest page received, because it is cleared before each page is
     * added.
     */
    List<POSTHomeFeeds.Question_detail> questionDetailList = new ArrayList<>();
    private int totalPages, totalItems;
    int currentPageNo=1, nextPageNo=-1;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);
        // The list and refresh views are found by id here; ButterKnife only binds
        // floatingVideoPlayer.
        initViews(view);
        unbinder = ButterKnife.bind(this, view);
        // false means a first-page load with the refresh spinner shown.
        getHomeFeeds(false);

        return view;
    }


    public void initViews(View view) {

        rvHomeFeeds = view.findViewById(R.id.rv_home_feeds);
        swipeRefreshLayout = view.findViewById(R.id.input_layout_swipe_refresh);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvHomeFeeds.setLayoutManager(linearLayoutManager);

        // On first creation there is no adapter yet, so one is made around questionDetailList.
        if (rvHomeFeeds.getAdapter() == null){
            homeFeedAdapter = new HomeFeedAdapter(getActivity(),questionDetailList);
            rvHomeFeeds.setAdapter(homeFeedAdapter);
        }

        homeFeedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                Log.e("haint", "Load More");

                isLoading = true;
                // A null row is the loading placeholder at the end of the list. The load-more
                // reply or failure removes it.
                homeFeedAdapter.mData.add(null);
                // The position is the new last index: with 10 rows the placeholder goes in at
                // position 10.
                homeFeedAdapter.notifyItemInserted(homeFeedAdapter.mData.size() - 1);

                // The request starts one second later, posted through a Handler created on the
                // calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("haint", "Load More 2");
                        getHomeFeeds(true);
                    }
                }, 1000);

            }
        });


        rvHomeFeeds.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!isLoading && lastVisibleItem >= totalItemCount - visibleThreshold) {
                    // "-1" marks that there is no next page
                    if (!page_no.equalsIgnoreCase("-1")) {
                        // Blocks repeated triggers from further scroll events until the reply or
                        // failure resets it.
                        isLoading = true;

                        // Calls the listener set above, which adds the placeholder and schedules
                        // the request.
                        if (homeFeedAdapter.mOnLoadMoreListener != null)
                            homeFeedAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });

        // A pull reloads from the first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeFeeds(false);
            }
        });

    }

    public void getHomeFeeds(boolean isLoadMore) {

        // With no connection only an alert is shown and no request is sent.
        if (Utils.isConnected(getActivity())) {

            if (!isLoadMore){
                swipeRefreshLayout.setRefreshing(true);
                page_no = "1";
            }
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Sends the session's user id, page_no and the fixed page size from AppConstants.
            Call<POSTHomeFeeds> homeFeedsCall = apiInterface.postHomeFeeds(SessionHandler.getInstance().get(getActivity(), "userid"), page_no, AppConstants.pageLimit);
            homeFeedsCall.enqueue(new retrofit2.Callback<POSTHomeFeeds>() {
                @Override
                public void onResponse(Call<POSTHomeFeeds> call, Response<POSTHomeFeeds> response) {

                    // If the view is gone by the time the reply arrives, no view is touched.
                    if (getView() == null) return;
                    swipeRefreshLayout.setRefreshing(false);
                    // A reply without a body, such as an HTTP error status, goes through the same
                    // cleanup as a network failure.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    try {

                        if (isLoadMore){
                            // Removes the null placeholder added by onLoadMore. After removal the
                            // size equals its old index: 11 rows become 10, so position 10 is
                            // reported as removed.
                            homeFeedAdapter.mData.remove(homeFeedAdapter.mData.size() - 1);
                            homeFeedAdapter.notifyItemRemoved(homeFeedAdapter.mData.size());

                        }

                        isLoading = false;

                        // The data is read only when meta equals the success value.
                        if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {

                            if (response.body().getData().getQuestion_details() != null && response.body().getData().getQuestion_details().size() > 0) {

                                // The list is replaced rather than appended to, so
                                // questionDetailList passes only this page to updateRecyclerView.
                                questionDetailList.clear();
                                questionDetailList.addAll(response.body().getData().getQuestion_details());
                                // A non-numeric current_page throws here and is caught below. That
                                // skips the adapter update and leaves page_no unchanged.
                                currentPageNo = Integer.parseInt(response.body().getCurrent_page());
                                // A first-page load, or a load-more that asked for page "1",
                                // starts the adapter from an empty list and replays the entry
                                // animation.
                                if (!isLoadMore){
                                    homeFeedAdapter.mData = new ArrayList<>();
                                    rvHomeFeeds.setVisibility(View.VISIBLE);
                                    LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_left_to_right);
                                    rvHomeFeeds.setLayoutAnimation(animationController);
                                    rvHomeFeeds.scheduleLayoutAnimation();
                                } else if (page_no.equalsIgnoreCase("1")){
                                    homeFeedAdapter.mData = new ArrayList<>();
                                    rvHomeFeeds.setVisibility(View.VISIBLE);
                                    LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_left_to_right);
                                    rvHomeFeeds.setLayoutAnimation(animationController);
                                    rvHomeFeeds.scheduleLayoutAnimation();
                                }
                                homeFeedAdapter.updateRecyclerView(getActivity(), questionDetailList);

                            } else {

                                // An empty first page clears the list passed to the adapter, an
                                // empty next page keeps the rows; both show the server message.
                                questionDetailList.clear();
                                if (!isLoadMore)
                                    homeFeedAdapter.updateRecyclerView(getActivity(), questionDetailList);

                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                            // The server's next_page becomes the page for the next load-more. "-1"
                            // stops the scroll listener from triggering further loads.
                            page_no = response.body().getNext_page();

                        } else {
                            // When meta is not the success value, the message is shown and page_no
                            // stays as it was.
                            Utils.showAlertDialog(getActivity(), response.body().getMessage());
                        }
                    } catch (NumberFormatException e) {

                        // Only NumberFormatException is caught here, so any other exception leaves
                        // the callback.
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Call<POSTHomeFeeds> call, Throwable t) {
                    // Same guard as in onResponse, so nothing is touched after the view has been
                    // destroyed.
                    if (getView() == null) return;
                    swipeRefreshLayout.setRefreshing(false);
                    // Drops the placeholder so a failed load-more leaves no loading row. isLoading
                    // is reset below so that scrolling can trigger again.
                    if (isLoadMore) {
                        homeFeedAdapter.mData.remove(homeFeedAdapter.mData.size() - 1);
                        homeFeedAdapter.notifyItemRemoved(homeFeedAdapter.mData.size());
                    }
                    isLoading = false;

                }
            });

        } else {
            Utils.showAlertDialog(getActivity(), getString(R.string.err_no_internet));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears floatingVideoPlayer. The views found in initViews are kept in their fields.
        unbinder.unbind();
    }
}
