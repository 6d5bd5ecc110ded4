/*
 * Shows related questions as cards, each with a title, a category, a view count and a thumbnail
 * fetched over the network, and opens a question detail screen when a card is tapped. Every
 * position maps to the same card layout, read straight from mData. A tap releases the home
 * screen's floating player, pauses the detail screen's player, starts a new detail screen with the
 * item's fields as extras and then finishes the current activity.
 */
package dev.beltavia.admin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.HomeActivity;
import dev.beltavia.admin.QuestionDetailsActivity;
import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTQuestionDetails;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.ArrayList;
import java.util.List;

public class QuestionRelatedVideosAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by binding and by the item count; the adapter has no method to change it, so
     * any change comes from whoever holds the adapter.
     */
    public List<POSTQuestionDetails.Related_question> mData = new ArrayList<>();
    public OnLoadMoreListener mOnLoadMoreListener;
    Context mContext;


    public QuestionRelatedVideosAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show up here.
     */
    public QuestionRelatedVideosAdapter(Context context, List<POSTQuestionDetails.Related_question> data) {
        // Take the initial data in case we've been passed some
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recent_video_answerd, parent, false);
        return new FeedListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FeedListViewHolder) {
            FeedListViewHolder feedListViewHolder = (FeedListViewHolder) holder;
            // Each text is read from mData at the bound position; a view count of 12 shows as "12
            // views".
            feedListViewHolder.tvAnsweredQuestion.setText(mData.get(position).getQuestion_title());
            feedListViewHolder.tvCategory.setText(mData.get(position).getCategory_name());
            feedListViewHolder.tvTotalViews.setText(mData.get(position).getViews() + " views");

            // The URL is the stored base URL string joined with the item's relative thumbnail
            // path; the same drawable shows while loading and on failure.
            Picasso.with(mContext).load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getVideo_thumbnail())
                    .placeholder(R.drawable.video_thumbnail)
                    .error(R.drawable.video_thumbnail).into(feedListViewHolder.ivVideoImg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HomeActivity.floatingVideoPlayer.getPlayer().release();

                    // Extra keys must match what the detail screen reads; note the category ID is
                    // sent under "SessionID".
                    Intent intent = new Intent(mContext, QuestionDetailsActivity.class);
                    intent.putExtra("VideoURL", mData.get(position).getVideo_url());
                    intent.putExtra("QuestionID", mData.get(position).getQuestion_id());
                    intent.putExtra("SessionID", mData.get(position).getCategory_id());
                    intent.putExtra("QuestionTitle", mData.get(position).getQuestion_title());
                    intent.putExtra("TotalViews", mData.get(position).getViews());
                    QuestionDetailsActivity.flVideoPlayer.getPlayer().pause();
                    // The finish() call after this start casts mContext to Activity, so the
                    // adapter must be built with an Activity context.
                    mContext.startActivity(intent);

                    ((Activity) mContext).finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * View Holder
     */

    public class FeedListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_img)
        ImageView ivVideoImg;
        @BindView(R.id.tv_answered_question)
        LatoTextViewRegular tvAnsweredQuestion;
        @BindView(R.id.tv_category)
        LatoTextViewRegular tvCategory;
        @BindView(R.id.tv_total_views)
        LatoTextViewRegular tvTotalViews;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;

        public FeedListViewHolder(View itemView) {
            super(itemView);
            // Fills the five @BindView fields from itemView, so they are usable as soon as the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }

    }
}
