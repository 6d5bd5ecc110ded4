/*
 * Shows a feed of questions in a RecyclerView, where a null entry in the list stands for a loading
 * row. Each question row holds a horizontal nested list built from a new UsersAdapter with that
 * question's answered users, plus its thumbnail, title, duration and views text. Tapping the
 * thumbnail starts QuestionDetailsActivity with the video URL, question id, category id and the
 * users list. updateRecyclerView either appends a page to the held list or empties it, and both
 * paths redraw all rows.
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
import dev.beltavia.admin.QuestionDetailsActivity;
import dev.beltavia.admin.R;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.ArrayList;
import java.util.List;

public class TrendingFeedAdapter extends RecyclerView.Adapter {
    public OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Holds the caller's list itself, so pages appended by updateRecyclerView also land in that
     * list.
     */
    public List<POSTHomeFeeds.Question_detail> mData = new ArrayList<>();
    Context mContext;
    /**
     * Rebuilt on every bind because a layout manager can be attached to only one RecyclerView at a
     * time.
     */
    LinearLayoutManager linearLayoutManager;
    private int SELF = 1;
    private int LOADING = 2;
    /**
     * Scratch list reused across clicks: each click clears it and refills it with the tapped
     * question's users before it goes into the Bundle.
     */
    private ArrayList<POSTHomeFeeds.Answered_user> answered_users = new ArrayList<>();

    public TrendingFeedAdapter(Context context, List<POSTHomeFeeds.Question_detail> mData) {
        mContext = context;
        this.mData = mData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    //RecyclerView Views binding start
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // LOADING comes from a null entry; see getItemViewType.
        if (viewType == LOADING) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == SELF) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_feeds, parent, false);
            return new FeedListViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows carry no data, so only question rows are bound.
        if (holder instanceof FeedListViewHolder) {
            FeedListViewHolder viewHolder = (FeedListViewHolder) holder;
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.rvUsers.setLayoutManager(linearLayoutManager);
            // A new adapter per bind gives a recycled row this question's users and id instead of
            // the previous ones.
            viewHolder.rvUsers.setAdapter(new UsersAdapter(mContext, mData.get(position).getAnswered_users(), mData.get(position).getQuestion_id()));
            // Brings the reused nested list back to its first user.
            viewHolder.rvUsers.smoothScrollToPosition(0);

            // An empty thumbnail path starts no image load.
            if (!mData.get(position).getVideo_thumbnail().isEmpty()) {
                Picasso.with(mContext)
                        .load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getVideo_thumbnail())
                        .placeholder(R.drawable.video_placeholder)
                        .error(R.drawable.video_placeholder)
                        .into(viewHolder.ivFeedThumbnail);
            }
            viewHolder.tvQuestionName.setText(mData.get(position).getQuestion_title());
            viewHolder.tvTime.setText(mData.get(position).getVideo_time());
            // E.g. views 12 and days_ago "2 days ago" give "12 views 2 days ago".
            viewHolder.tvViews.setText(mData.get(position).getViews() + " views " + mData.get(position).getDays_ago());

            viewHolder.ivFeedThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Clearing first keeps users from an earlier click out of this intent.
                    answered_users.clear();
                    answered_users.addAll(mData.get(position).getAnswered_users());
                    bundle.putSerializable("UserList", answered_users);
                    Intent intent = new Intent(mContext, QuestionDetailsActivity.class);
                    intent.putExtra("VideoURL", mData.get(position).getVideo_url());
                    intent.putExtra("QuestionID", mData.get(position).getQuestion_id());
                    // The category id is sent under the key "SessionID".
                    intent.putExtra("SessionID", mData.get(position).getCategory_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. a list [q1, q2, null] gives SELF, SELF, LOADING.
        return mData.get(position) == null ? LOADING : SELF;
    }

    /**
     * Appends a non-empty page, e.g. 10 rows plus a page of 5 gives 15, while an empty page clears
     * every row; a null page throws at size(). The parameter shadows the field, so this.mData is
     * the held list, and the context passed in replaces the one used for inflating, Picasso and
     * intents.
     */
    public void updateRecyclerView(Context context, List<POSTHomeFeeds.Question_detail> mData) {
        mContext = context;
        if (mData.size() > 0) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        } else {
            this.mData.clear();
            notifyDataSetChanged();
        }
    }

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
