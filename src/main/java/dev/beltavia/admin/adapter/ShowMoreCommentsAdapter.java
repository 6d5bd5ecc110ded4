/*
 * Shows a list of replies in a RecyclerView, one comment row per entry. Each row gets its name,
 * reply text and age from the entry, and Picasso loads the avatar from the session's base URL plus
 * the entry's image path. The list comes from the constructor and is read again at each bind, and
 * the row's reply action is hidden.
 */
package dev.beltavia.admin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTShowMoreReplies;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.ArrayList;
import java.util.List;

public class ShowMoreCommentsAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * The constructor replaces this with the caller's own list, so later changes to that list show
     * after a notify call.
     */
    public List<POSTShowMoreReplies.Replies_detail> mData = new ArrayList<>();
    public OnLoadMoreListener mOnLoadMoreListener;
    private int SELF = 1;
    private int LOADING = 2;

    public ShowMoreCommentsAdapter(Context context, List<POSTShowMoreReplies.Replies_detail> mData) {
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
        // One layout serves every row, whatever the viewType.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_comments, parent, false);
        return new AnswerCommentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AnswerCommentsViewHolder) {
                AnswerCommentsViewHolder viewHolder = (AnswerCommentsViewHolder) holder;
                viewHolder.tvUsername.setText(mData.get(position).getName());
                viewHolder.tvComments.setText(mData.get(position).getReplies());
                viewHolder.tvTime.setText(mData.get(position).getDays_ago());
                // Replies in this list get no reply action of their own.
                viewHolder.tvReply.setVisibility(View.GONE);

                // The URL is the stored base URL followed by profile_image, e.g. base "B/" and
                // path "u.png" give "B/u.png"; the placeholder shows while loading and on failure.
                Picasso.with(mContext)
                        .load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getProfile_image())
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder)
                        .into(viewHolder.ivUserImg);
            }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class AnswerCommentsViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserImg;
        LatoTextViewBold tvUsername;
        LatoTextViewRegular tvTime;
        LatoTextViewRegular tvComments;
        LatoTextViewRegular tvReply;
        public AnswerCommentsViewHolder(View itemView) {
            super(itemView);
            // Fills the five view fields through the matching ViewBinding class, which assigns
            // them directly, so they must stay non-private.
            ButterKnife.bind(this, itemView);
        }
    }
}
