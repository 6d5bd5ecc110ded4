/*
 * Shows a paged list of users for the question whose id arrives in the "QuestionID" intent extra,
 * fetched page by page from the answered-users endpoint. onCreate wires the adapter, a scroll
 * listener, the adapter's load-more listener and swipe-to-refresh. All three paths end in
 * getAnswersList: false restarts at page "1", and true asks for the page held in page_no. page_no
 * and isLoading are shared between the scroll listener and the Retrofit callbacks, which run on
 * the main thread when a reply arrives. A next page of "-1" from the server stops further loading.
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

import dev.beltavia.admin.adapter.UsersProfileListAdapter;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTAnsweredUserList;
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

public class UserProfileListActivity extends AppCompatActivity {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_userslist)
    RecyclerView rvUserslist;
    @BindView(R.id.input_layout_swipe_refresh)
    SwipeRefreshLayout inputLayoutSwipeRefresh;
    ApiInterface apiInterface;
    int currentPageNo = 1, nextPageNo = -1;
    /**
     * Rows from the end at which the next page is requested; with 1 and 10 rows, loading starts
     * once position 9 is visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a page is requested and cleared when its reply or failure is handled.
     */
    private boolean isLoading;
    private int totalPages, totalItems;

    LinearLayoutManager linearLayoutManager;
    /**
     * Holds only the rows of the latest non-empty reply: it is cleared and refilled before it goes
     * to the adapter.
     */
    List<POSTAnsweredUserList.User_detail> answerdetailsList = new ArrayList<>();
    UsersProfileListAdapter usersProfileListAdapter;
    /**
     * page_no is the page to request, kept as the server's text: "1" for the first page, and "-1"
     * once no page follows. question_id is filled from the intent in onCreate.
     */
    String page_no = "1",question_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_list);
        ButterKnife.bind(this);
        setSupportActionBar(tbToolbar);

        linearLayoutManager = new LinearLayoutManager(this);
        rvUserslist.setLayoutManager(linearLayoutManager);

        if (rvUserslist.getAdapter() == null) {
            usersProfileListAdapter = new UsersProfileListAdapter(this,answerdetailsList);
            rvUserslist.setAdapter(usersProfileListAdapter);
        }

        // getStringExtra gives null when "QuestionID" is absent, and that null is passed on to the
        // request.
        question_id = getIntent().getStringExtra("QuestionID");

        getAnswersList(false);

        usersProfileListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("ListLoader", "Load More");
                isLoading = true;
                // The null entry is the progress row at the end of the list. onResponse or
                // onFailure removes it when isLoadMore is true.
                usersProfileListAdapter.mData.add(null);
                usersProfileListAdapter.notifyItemInserted(usersProfileListAdapter.mData.size() - 1);

                //Load more data for reyclerview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ListLoader", "Load More 2");

                        getAnswersList(true);
                    }
                }, 1000);
            }
        });

        inputLayoutSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAnswersList(false);
            }
        });
        rvUserslist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // isLoading blocks repeat triggers while a page is pending. The response or
                // failure clears it.
                if (!isLoading) {
                    if (lastVisibleItem >= (totalItemCount - visibleThreshold) && !page_no.equalsIgnoreCase("-1")) {
                        isLoading = true;
                        if (usersProfileListAdapter.mOnLoadMoreListener != null) {
                            usersProfileListAdapter.mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests one page for question_id. With isLoadMore false and a connection, it shows the
     * spinner and rewinds page_no to "1". With isLoadMore true, it sends page_no as the last reply
     * set it, and the caller must already have appended the null progress row that both callbacks
     * remove. When offline, a request that is not a load-more is still sent, with page_no
     * unchanged.
     */
    public void getAnswersList(final boolean isLoadMore) {
        if (Utils.isConnected(this) && !isLoadMore) {
            inputLayoutSwipeRefresh.setRefreshing(true);
            page_no = "1";
        }
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The user id comes from SessionHandler under "userid", and the page size is
        // AppConstants.pageLimit.
        Call<POSTAnsweredUserList> userListCall = apiInterface.postUserAnsweredList(SessionHandler.getInstance().get(UserProfileListActivity.this, "userid"),question_id,page_no,AppConstants.pageLimit);

        userListCall.enqueue(new Callback<POSTAnsweredUserList>() {
            @Override
            public void onResponse(Call<POSTAnsweredUserList> call, Response<POSTAnsweredUserList> response) {
                inputLayoutSwipeRefresh.setRefreshing(false);
                // An empty body is sent to onFailure, which removes the progress row, clears
                // isLoading and shows the error dialog.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                if (isLoadMore) {
                    //   remove progress item
                    usersProfileListAdapter.mData.remove(usersProfileListAdapter.mData.size() - 1);
                    // After the removal the size equals the removed row's index: 10 rows plus the
                    // progress row make 11, index 10 is removed, and notifyItemRemoved(10) names
                    // that row.
                    usersProfileListAdapter.notifyItemRemoved(usersProfileListAdapter.mData.size());
                }
                isLoading = false;
                if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                    if (response.body().getData().getUser_details() != null && response.body().getData().getUser_details().size() > 0) {
                        answerdetailsList.clear();
                        answerdetailsList.addAll(response.body().getData().getUser_details());
                        // Integer.parseInt throws NumberFormatException unless current_page is a
                        // decimal integer string.
                        currentPageNo = Integer.parseInt(response.body().getCurrent_page());

                        // page_no still holds the page just requested, because it is updated only
                        // below. For page "1", the adapter's mData is replaced with an empty list
                        // and the list is shown; for later load-more pages, mData is kept.
                        if (isLoadMore && !page_no.equalsIgnoreCase("1")) {
                        } else {
                            usersProfileListAdapter.mData = new ArrayList<>();
                            rvUserslist.setVisibility(View.VISIBLE);
                        }

                        usersProfileListAdapter.updateRecyclerView(UserProfileListActivity.this,answerdetailsList);
                    } else {
                        answerdetailsList.clear();
                        usersProfileListAdapter.updateRecyclerView(UserProfileListActivity.this,answerdetailsList);

                        Toast.makeText(UserProfileListActivity.this,response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Set after every success meta, with or without rows; a "-1" here stops the
                    // scroll listener from asking again.
                    page_no = response.body().getNext_page();
                } else {
                    // A non-success meta leaves page_no unchanged and shows the server's message
                    // in a dialog.
                    Utils.showAlertDialog(UserProfileListActivity.this,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<POSTAnsweredUserList> call, Throwable t) {
                inputLayoutSwipeRefresh.setRefreshing(false);
                if (isLoadMore) {
                    usersProfileListAdapter.mData.remove(usersProfileListAdapter.mData.size() - 1);
                    usersProfileListAdapter.notifyItemRemoved(usersProfileListAdapter.mData.size());
                }
                isLoading = false;
                Utils.showAlertDialog(UserProfileListActivity.this, getString(R.string.err_request_failed));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
