/*
 * Shows the home feed of questions in a RecyclerView, with a loading row for each null entry. Each
 * bound question row gets its own horizontal UsersAdapter listing the users who answered, a
 * thumbnail loaded with Picasso, and its title, time and view text. Tapping the thumbnail releases
 * the floating player in HomeActivity and opens QuestionDetailsActivity with the question's data.
 * updateRecyclerView grows or resets the list the adapter holds; with the two-argument
 * constructor, that is the caller's own list.
 */
package dev.beltavia.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.HomeActivity;
import dev.beltavia.admin.QuestionDetailsActivity;
import dev.beltavia.admin.R;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedAdapter extends RecyclerView.Adapter {
    /**
     * The one-argument constructor keeps this empty list, so that adapter starts with no rows and
     * is filled through updateRecyclerView.
     */
    public List<POSTHomeFeeds.Question_detail> mData = new ArrayList<>();
    /**
     * These hold only the objects made for the most recently bound row, because each bind replaces
     * both.
     */
    UsersAdapter usersAdapter;
    LinearLayoutManager linearLayoutManager;
    Context mContext;

    /**
     * Reused on every tap: it is cleared and refilled with the tapped question's answered users
     * before going into the Bundle.
     */
    private ArrayList<POSTHomeFeeds.Answered_user> answered_users = new ArrayList<>();

    /**
     * View type codes: getItemViewType returns SELF for a question and LOADING for a null entry,
     * and onCreateViewHolder branches on them.
     */
    private int SELF = 1;
    private int LOADING = 2;
    public OnLoadMoreListener mOnLoadMoreListener;

    public HomeFeedAdapter(Context context) {
        this.mContext = context;
    }

    public HomeFeedAdapter(Context context, List<POSTHomeFeeds.Question_detail> dataList) {
        this.mContext = context;
        this.mData = dataList;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == LOADING) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == SELF) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_feeds, parent, false);
            return new FeedListViewHolder(view);
        }
        // Reached only for a view type other than SELF or LOADING, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedListViewHolder) {

            FeedListViewHolder viewHolder = (FeedListViewHolder) holder;
            // Each bind makes a new horizontal layout manager and UsersAdapter for this row's
            // answered users and question id, replacing what a recycled holder showed. The scroll
            // to 0 starts the nested list at its first user.
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            usersAdapter = new UsersAdapter(mContext, mData.get(position).getAnswered_users(), mData.get(position).getQuestion_id());
            viewHolder.rvUsers.setLayoutManager(linearLayoutManager);
            viewHolder.rvUsers.setAdapter(usersAdapter);
            viewHolder.rvUsers.smoothScrollToPosition(0);

            // With an empty thumbnail path no load starts, and the image view is left as it was.
            if (!mData.get(position).getVideo_thumbnail().isEmpty()) {
                Picasso.with(mContext).load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getVideo_thumbnail()).placeholder(R.drawable.video_placeholder).error(R.drawable.video_placeholder).into(viewHolder.ivFeedThumbnail);
            }
            viewHolder.tvQuestionName.setText(mData.get(position).getQuestion_title());
            viewHolder.tvTime.setText(mData.get(position).getVideo_time());
            // Views and age share one line: views "120" gives "120 views " followed by the
            // days-ago text.
            viewHolder.tvViews.setText(mData.get(position).getViews() + " views " + mData.get(position).getDays_ago());

            viewHolder.ivFeedThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player is released before the details screen starts. If that release
                    // throws, the exception is caught and printed, and the screen does not open,
                    // since the launch is in the same try block.
                    try {
                        HomeActivity.floatingVideoPlayer.getPlayer().release();
                        Bundle bundle = new Bundle();
                        answered_users.clear();
                        answered_users.addAll(mData.get(position).getAnswered_users());
                        // The answered users travel as a Serializable ArrayList under UserList,
                        // beside the question's video URL, ids, title and view count.
                        bundle.putSerializable("UserList", answered_users);
                        Intent intent = new Intent(mContext, QuestionDetailsActivity.class);
                        intent.putExtra("VideoURL", mData.get(position).getVideo_url());
                        intent.putExtra("QuestionID", mData.get(position).getQuestion_id());
                        intent.putExtra("SessionID", mData.get(position).getCategory_id());
                        intent.putExtra("QuestionTitle", mData.get(position).getQuestion_title());
                        intent.putExtra("TotalViews", mData.get(position).getViews());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * A non-empty batch is appended and the whole list refreshes, so 10 new questions on 20 shown
     * give 30 rows. An empty batch clears all rows instead. Appending works for the one-argument
     * constructor because its list is a mutable ArrayList.
     */
    public void updateRecyclerView(Context mContext, List<POSTHomeFeeds.Question_detail> dataList) {
        this.mContext = mContext;
        if (dataList.size() > 0) {
            mData.addAll(dataList);
            notifyDataSetChanged();
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    // A null entry stands for the loading row at the end of the list
    @Override
    public int getItemViewType(int position) {
        return mData.get(position) == null ? LOADING : SELF;
    }

    /**
     * ButterKnife.bind sets these fields through HomeFeedAdapter$FeedListViewHolder_ViewBinding,
     * which looks up each id in the row view.
     */
    public class FeedListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvUsers;
        ImageView ivFeedThumbnail;
        TextView tvTime;
        ImageView imageView;
        TextView tvQuestionName;
        TextView tvViews;

        public FeedListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
