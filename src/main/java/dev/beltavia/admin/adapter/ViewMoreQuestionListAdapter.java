/*
 * Lists questions with a title, category name, view count and video thumbnail, and opens
 * ViewAnsweredVideosActvity with a question's video URL when its row is tapped. A null entry in
 * mData marks a loading row: getItemViewType maps it to LOADING, onCreateViewHolder inflates
 * layout_loading_item for it, and onBindViewHolder binds only question rows. updateRecyclerView
 * appends a page of questions to the same list or clears it, then redraws all rows.
 */
package dev.beltavia.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.ViewAnsweredVideosActvity;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTViewMoreCategory;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.ArrayList;
import java.util.List;

public class ViewMoreQuestionListAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Starts empty for the one-argument constructor. The two-argument constructor replaces it with
     * the caller's list, which updateRecyclerView then changes in place.
     */
    public List<POSTViewMoreCategory.Question> mData = new ArrayList<>();
    public OnLoadMoreListener mOnLoadMoreListener;
    private int SELF = 1;
    private int LOADING = 2;

    public ViewMoreQuestionListAdapter(Context context) {
        mContext = context;
    }

    public ViewMoreQuestionListAdapter(Context context, List<POSTViewMoreCategory.Question> data) {
        mContext = context;
        mData = data;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LOADING) {
            // The loading row is inflated with the stored context, while question rows use the
            // parent's context.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(itemView);
        } else if (viewType == SELF) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recent_video_answerd, parent, false);
            viewHolder = new FeedListViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FeedListViewHolder) {
            FeedListViewHolder feedHolder = (FeedListViewHolder) holder;
            feedHolder.tvAnsweredQuestion.setText(mData.get(position).getQuestion_title());
            feedHolder.tvCategory.setText(mData.get(position).getCategory_name());
            // The count gets a ' views' suffix, so a views value of 12 shows as '12 views'.
            feedHolder.tvTotalViews.setText(mData.get(position).getViews() + " views");

            // The thumbnail path is appended to the base URL stored in SessionHandler, so a base
            // 'B/' and path 't.jpg' load 'B/t.jpg'. The video_thumbnail drawable shows while
            // loading and when loading fails.
            Picasso.with(mContext).load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL)
                    + mData.get(position).getVideo_thumbnail()).placeholder(R.drawable.video_thumbnail)
                    .error(R.drawable.video_thumbnail).into(feedHolder.ivVideoImg);

            feedHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ViewAnsweredVideosActvity.class);
                    // Unlike the thumbnail, the video URL is passed on without the base URL
                    // prefix.
                    intent.putExtra("VideoURL", mData.get(position).getVideo_url());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the only marker for a loading row; any non-null question is a normal
        // row.
        return mData.get(position) == null ? LOADING : SELF;
    }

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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With a non-empty list, the new questions go after the existing ones and all rows are
     * redrawn; an empty list clears every question. The context is replaced first, so later
     * inflation, image loads and taps use it.
     */
    public void updateRecyclerView(Context context, List<POSTViewMoreCategory.Question> newDataSource) {
        mContext = context;
        if (newDataSource.size() > 0) {
            mData.addAll(newDataSource);
            notifyDataSetChanged();
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
