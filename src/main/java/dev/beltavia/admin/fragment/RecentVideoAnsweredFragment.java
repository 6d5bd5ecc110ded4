package dev.beltavia.admin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.adapter.RecentVideoAnsweredAdapter;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTUserAnsweredList;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page one of the video-answered tab: the videos the user has answered, a page at a time.
 * Swipe-to-refresh reloads from page 1, and scrolling to the last row asks for the next page. A
 * tap on a row plays it (RecentVideoAnsweredAdapter).
 */
public class RecentVideoAnsweredFragment extends Fragment {
    RecyclerView rvRecentAnswered;
    SwipeRefreshLayout srRecentAnswered;
    RecentVideoAnsweredAdapter recentVideoAnsweredAdapter;
    LinearLayoutManager linearLayoutManager;
    ApiInterface apiInterface;
    List<POSTUserAnsweredList.Answer_detail> answerDetailList = new ArrayList<>();
    /**
     * Page to request next. "1" restarts the list, and a next_page of "-1" stops scroll loading.
     */
    String page_no = "1";
    private boolean isLoading;
    private int visibleThreshold = 1;
    private int totalItemCount, lastVisibleItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_answered, container, false);
        rvRecentAnswered = view.findViewById(R.id.rv_recent_answered);
        srRecentAnswered = view.findViewById(R.id.sr_recent_answered);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvRecentAnswered.setLayoutManager(linearLayoutManager);
        recentVideoAnsweredAdapter = new RecentVideoAnsweredAdapter(getActivity(), answerDetailList);
        rvRecentAnswered.setAdapter(recentVideoAnsweredAdapter);

        recentVideoAnsweredAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // A null row is the loading placeholder; a successful reply removes it.
                recentVideoAnsweredAdapter.mData.add(null);
                recentVideoAnsweredAdapter.notifyItemInserted(recentVideoAnsweredAdapter.mData.size() - 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAnsweredVideos(true);
                    }
                }, 1000);
            }
        });

        rvRecentAnswered.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && lastVisibleItem >= totalItemCount - visibleThreshold && !page_no.equalsIgnoreCase("-1")) {
                    isLoading = true;
                    if (recentVideoAnsweredAdapter.mOnLoadMoreListener != null) {
                        recentVideoAnsweredAdapter.mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });

        srRecentAnswered.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAnsweredVideos(false);
            }
        });

        getAnsweredVideos(false);
        return view;
    }

    public void getAnsweredVideos(final boolean isLoadMore) {
        if (!isLoadMore) {
            srRecentAnswered.setRefreshing(true);
            page_no = "1";
        }
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<POSTUserAnsweredList> call = apiInterface.postAnsweredUserList(SessionHandler.getInstance().get(getActivity(), AppConstants.UserID), page_no, AppConstants.pageLimit);
        call.enqueue(new Callback<POSTUserAnsweredList>() {
            @Override
            public void onResponse(Call<POSTUserAnsweredList> call, Response<POSTUserAnsweredList> response) {
                srRecentAnswered.setRefreshing(false);
                if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                    if (isLoadMore) {
                        // After removal the size equals the removed placeholder's index.
                        recentVideoAnsweredAdapter.mData.remove(recentVideoAnsweredAdapter.mData.size() - 1);
                        recentVideoAnsweredAdapter.notifyItemRemoved(recentVideoAnsweredAdapter.mData.size());
                    }
                    isLoading = false;
                    if (response.body().getData() != null && response.body().getData().getAnswer_details() != null
                            && response.body().getData().getAnswer_details().size() > 0) {
                        // answerDetailList holds only the page just received, which the adapter
                        // appends; a first page starts the adapter on a new list.
                        answerDetailList.clear();
                        answerDetailList.addAll(response.body().getData().getAnswer_details());
                        if (!isLoadMore) {
                            recentVideoAnsweredAdapter.mData = new ArrayList<>();
                        }
                        recentVideoAnsweredAdapter.updateRecyclerView(getActivity(), answerDetailList);
                    } else {
                        answerDetailList.clear();
                        // An empty first page clears the list; an empty next page keeps the rows.
                        if (!isLoadMore)
                            recentVideoAnsweredAdapter.updateRecyclerView(getActivity(), answerDetailList);
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    page_no = response.body().getNext_page();
                } else {
                    Utils.showAlertDialog(getActivity(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<POSTUserAnsweredList> call, Throwable t) {
                srRecentAnswered.setRefreshing(false);
            }
        });
    }
}
