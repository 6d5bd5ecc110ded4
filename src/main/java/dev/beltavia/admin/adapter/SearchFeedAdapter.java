/*
 * Renders search results as feed cards, each showing a question title, a video time, views with an
 * age label, a thumbnail and a horizontal strip of answering users driven by its own UsersAdapter.
 * Null entries in mData become loading rows. updateRecyclerView appends a non-empty page or clears
 * the list on an empty one. Tapping a thumbnail releases the home screen's floating player and
 * opens the question detail screen, passing the question's fields and its answering users as
 * extras.
 */
package dev.beltavia.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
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

public class SearchFeedAdapter extends RecyclerView.Adapter {

    public List<POSTHomeFeeds.Question_detail> mData = new ArrayList<>();
    public OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Overwritten on every bind, so these two fields hold only the last bound card's manager and
     * adapter; each card's RecyclerView keeps its own.
     */
    LinearLayoutManager linearLayoutManager;
    UsersAdapter usersAdapter;
    Context mContext;
    /**
     * Scratch list shared by all cards and refilled on each tap; ArrayList is Serializable, so it
     * can go into the Bundle.
     */
    private ArrayList<POSTHomeFeeds.Answered_user> answered_users = new ArrayList<>();
    private int SELF = 1;
    private int LOADING = 2;


    public SearchFeedAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list itself, not a copy; it may be null, which getItemCount allows for.
     */
    public SearchFeedAdapter(Context context, List<POSTHomeFeeds.Question_detail> data) {
        // Take the initial data in case we've been passed some
        this.mContext = context;
        this.mData = data;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Loading rows use the adapter's context to inflate, and cards use the parent's.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);

        } else if (viewType == SELF) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_feeds, parent, false);
            return new FeedListViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof FeedListViewHolder) {
            final FeedListViewHolder homeFeedsHolder = (FeedListViewHolder) holder;
            // A LayoutManager can be attached to only one RecyclerView, so each bind builds a
            // fresh horizontal one for this card's strip.
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);


            // The user strip gets the question's users along with its question ID.
            usersAdapter = new UsersAdapter(mContext, mData.get(position).getAnswered_users(), mData.get(position).getQuestion_id());
            homeFeedsHolder.rvUsers.setLayoutManager(linearLayoutManager);
            homeFeedsHolder.rvUsers.setAdapter(usersAdapter);
            // Resets the strip to its first user, so a recycled card does not keep the scroll
            // offset left by a previous question.
            homeFeedsHolder.rvUsers.smoothScrollToPosition(0);

            // An empty thumbnail path skips the load: a recycled card's pending load is cancelled
            // and the layout's placeholder shown. The path must not be null, or isEmpty() throws.
            if (!mData.get(position).getVideo_thumbnail().isEmpty()) {
                // The same drawable shows while the image loads and if the load fails.
                Picasso.with(mContext).load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getVideo_thumbnail())
                        .placeholder(R.drawable.cologne_city)
                        .error(R.drawable.cologne_city).into(homeFeedsHolder.ivFeedThumbnail);
            } else {
                Picasso.with(mContext).cancelRequest(homeFeedsHolder.ivFeedThumbnail);
                homeFeedsHolder.ivFeedThumbnail.setImageResource(R.drawable.video_placeholder);
            }
            homeFeedsHolder.tvQuestionName.setText(mData.get(position).getQuestion_title());
            homeFeedsHolder.tvTime.setText(mData.get(position).getVideo_time());
            // For example, 12 views gives "12 views " followed directly by the item's days-ago
            // text.
            homeFeedsHolder.tvViews.setText(mData.get(position).getViews() + " views " + mData.get(position).getDays_ago());

            // Only the thumbnail opens the details, not the whole card.
            homeFeedsHolder.ivFeedThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity.floatingVideoPlayer.getPlayer().release();

                    Bundle bundle = new Bundle();
                    // Clearing first keeps users from a previously tapped card out of this card's
                    // list.
                    answered_users.clear();
                    answered_users.addAll(mData.get(position).getAnswered_users());
                    bundle.putSerializable("UserList", answered_users);
                    Intent intent = new Intent(mContext, QuestionDetailsActivity.class);
                    intent.putExtra("VideoURL", mData.get(position).getVideo_url());
                    intent.putExtra("QuestionID", mData.get(position).getQuestion_id());
                    intent.putExtra("SessionID", mData.get(position).getCategory_id());
                    intent.putExtra("QuestionTitle", mData.get(position).getQuestion_title());
                    intent.putExtra("TotalViews", mData.get(position).getViews());
                    // Merges the Bundle so "UserList" travels with the other extras.
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }


    }


    /**
     * Appends a non-empty page, so 20 items plus 10 gives 30, while an empty page clears
     * everything to 0; both paths redraw every row, and data must not be null.
     */
    public void updateRecyclerView(Context context, List<POSTHomeFeeds.Question_detail> data) {
        this.mContext = context;

        if (data.size() > 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        } else {
            mData.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // A null list, possible through the two-argument constructor, counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes a loading row; every other entry becomes a feed card.
        return mData.get(position) == null ? LOADING : SELF;
    }

    /**
     * View Holder
     */

    public class FeedListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_users)
        RecyclerView rvUsers;
        @BindView(R.id.iv_feed_thumbnail)
        ImageView ivFeedThumbnail;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tv_question_name)
        TextView tvQuestionName;
        @BindView(R.id.tv_views)
        TextView tvViews;

        public FeedListViewHolder(View itemView) {
            super(itemView);
            // Fills the six @BindView fields from itemView, so the nested RecyclerView is ready
            // for a layout manager in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }

    }
}
