/*
 * Shows a list of user entries and opens ViewAnsweredVideosActvity with an entry's video link when
 * its row is tapped. Each row shows the name, the category name, an image loaded from the video
 * link and a profile photo. A null entry in mData stands for a loading row: getItemViewType maps
 * it to LOADING, onCreateViewHolder inflates the loading layout, and onBindViewHolder leaves such
 * rows alone. The caller's list is held directly, so updateRecyclerView appends to it or empties
 * it and then redraws everything.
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

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.ViewAnsweredVideosActvity;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTAnsweredUserList;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.ArrayList;
import java.util.List;

public class UsersProfileListAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * The constructor replaces this empty list with its argument, so the adapter and its caller
     * share one list object.
     */
    public List<POSTAnsweredUserList.User_detail> mData = new ArrayList<>();
    public OnLoadMoreListener mOnLoadMoreListener;
    /**
     * View type ids. getItemViewType returns only these two values, so onCreateViewHolder never
     * returns the null it starts with.
     */
    private int SELF = 1;
    private int LOADING = 2;

    public UsersProfileListAdapter(Context context, List<POSTAnsweredUserList.User_detail> data) {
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
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(itemView);
        } else if (viewType == SELF) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_user_list, parent, false);
            viewHolder = new UsersListViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UsersListViewHolder) {
            final UsersListViewHolder usersHolder = (UsersListViewHolder) holder;
            usersHolder.tvUsername.setText(mData.get(position).getName());
            usersHolder.tvRewardPoints.setText(mData.get(position).getCategory_name());

            // The video link goes to Picasso unchanged. The profile image path below is instead
            // prefixed with the base URL stored in SessionHandler, so a base 'B/' and path 'p.jpg'
            // load 'B/p.jpg', with the placeholder shown while loading and on error.
            Picasso.with(mContext).load(mData.get(position).getVideo_link()).into(usersHolder.ivVideo);

            Picasso.with(mContext).load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL)
                    + mData.get(position).getProfile_image())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.user_placeholder)
                    .into(usersHolder.ivUserImg);

            usersHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up in mData at tap time, using the position from the
                    // last bind.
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
        return mData.get(position) == null ? LOADING : SELF;
    }

    public class UsersListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_img)
        CircleImageView ivUserImg;
        @BindView(R.id.tv_username)
        LatoTextViewRegular tvUsername;
        @BindView(R.id.tv_reward_points)
        LatoTextViewRegular tvRewardPoints;
        @BindView(R.id.iv_video)
        ImageView ivVideo;

        public UsersListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A non-empty list is appended after the existing entries. An empty one clears all entries, so
     * an empty page also removes the rows already shown. Either way the whole list is redrawn, and
     * the context is replaced first for later binds and taps.
     */
    public void updateRecyclerView(Context context, List<POSTAnsweredUserList.User_detail> toBeInserted) {
        mContext = context;
        if (toBeInserted.size() > 0) {
            mData.addAll(toBeInserted);
            notifyDataSetChanged();
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
