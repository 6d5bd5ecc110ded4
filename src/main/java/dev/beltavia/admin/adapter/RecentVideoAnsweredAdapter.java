/*
 * Lists a user's answered videos as cards showing a title, a session name and a view count, and
 * opens a video screen when a card is tapped. getItemViewType marks null entries as loading rows
 * and all others as cards, and onCreateViewHolder picks a layout for each type. updateRecyclerView
 * appends a non-empty page to the list, or empties the list when the page is empty, then redraws
 * every row. The load-more listener is only stored here.
 */
package dev.beltavia.admin.adapter;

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

import dev.beltavia.admin.R;
import dev.beltavia.admin.ViewAnsweredVideosActvity;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTUserAnsweredList;

import java.util.ArrayList;
import java.util.List;

public class RecentVideoAnsweredAdapter extends RecyclerView.Adapter {

    public List<POSTUserAnsweredList.Answer_detail> mData = new ArrayList<>();
    public OnLoadMoreListener mOnLoadMoreListener;
    Context mContext;
    /**
     * getItemViewType returns only these two codes, LOADING for a null entry and SELF for any
     * other.
     */
    private int SELF = 1;
    private int LOADING = 2;


    public RecentVideoAnsweredAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list itself, not a copy; later appends in updateRecyclerView go into that
     * same list.
     */
    public RecentVideoAnsweredAdapter(Context context, List<POSTUserAnsweredList.Answer_detail> data) {
        // Take the initial data in case we've been passed some
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Loading rows inflate with the adapter's context, cards with the parent's.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);

        } else if (viewType == SELF) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_recent_video_answerd, parent, false);
            return new FeedListViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Loading holders skip this block, so null entries are never dereferenced and show only
        // the loading layout.
        if (holder instanceof FeedListViewHolder) {
            FeedListViewHolder feedListViewHolder = (FeedListViewHolder) holder;
            feedListViewHolder.tvAnsweredQuestion.setText(mData.get(position).getTitle());
            feedListViewHolder.tvCategory.setText(mData.get(position).getSession_name());
            // A view count of 40 is shown as "40 views".
            feedListViewHolder.tvTotalViews.setText(mData.get(position).getViews() + " views");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the video link is passed on, under the "VideoURL" key.
                    Intent intent = new Intent(mContext, ViewAnsweredVideosActvity.class);
                    intent.putExtra("VideoURL", mData.get(position).getVideo_link());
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
        // A null placeholder becomes a loading row; for example [a, b, null] shows two cards and
        // then one loading row.
        return mData.get(position) == null ? LOADING : SELF;
    }

    /**
     * Adds to the existing list rather than replacing it: 10 items plus a page of 5 gives 15,
     * while an empty page drops all 10 to 0. Both paths redraw the whole list, and data must not
     * be null.
     */
    public void updateRecyclerView(Context context, List<POSTUserAnsweredList.Answer_detail> data) {
        this.mContext = context;

        if (data.size() > 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        } else {
            mData.clear();
            notifyDataSetChanged();
        }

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
            // Fills the five @BindView fields from itemView before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }

    }
}
