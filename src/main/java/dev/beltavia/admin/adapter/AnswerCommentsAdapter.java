/*
 * Shows a question's comments in a RecyclerView, with a spinner row for each null entry in the
 * list. getItemViewType picks the row type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills a comment row. It also wires two links, and both open
 * ShowMoreCommentsActivity with the comment and the question id. The list passed in is kept as is:
 * updateRecyclerView appends to it or clears it, and notifies the view either way.
 * mOnLoadMoreListener is stored for callers, and this class never calls it.
 */
package dev.beltavia.admin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.ShowMoreCommentsActivity;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.interfaces.OnLoadMoreListener;
import dev.beltavia.admin.model.POSTQuestionsCommentsList;
import dev.beltavia.admin.utils.SessionHandler;

import java.util.ArrayList;
import java.util.List;

public class AnswerCommentsAdapter extends RecyclerView.Adapter{
    /**
     * The constructor overwrites this with the caller's own list; getItemCount treats a null list
     * as empty.
     */
    public List<POSTQuestionsCommentsList.Comment_detail> mData = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    Context mContext;

    String question_id = "";

    /**
     * View type codes: getItemViewType returns SELF for a comment and LOADING for a null entry,
     * and onCreateViewHolder branches on the same two values.
     */
    private int SELF = 1;
    private int LOADING = 2;
    public OnLoadMoreListener mOnLoadMoreListener;

    public AnswerCommentsAdapter(Context mContext, List<POSTQuestionsCommentsList.Comment_detail> mData, String Question_id) {
        this.mContext = mContext;
        this.mData = mData;
        this.question_id = Question_id;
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
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_comments, parent, false);
            return new AnswerCommentsViewHolder(view);
        }
        // Reached only for a view type other than SELF or LOADING, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows carry no data, so only comment rows are filled.
        if (holder instanceof AnswerCommentsViewHolder) {
            AnswerCommentsViewHolder viewHolder = (AnswerCommentsViewHolder) holder;

            viewHolder.tvUsername.setText(mData.get(position).getName());
            viewHolder.tvComments.setText(mData.get(position).getComments());
            viewHolder.tvTime.setText(mData.get(position).getDays_ago());

            // The replies count arrives as a string. Any value other than "0", such as "3", shows
            // the more-replies link and hides Reply; "0" shows Reply instead.
            if (!mData.get(position).getReplies_count().equalsIgnoreCase("0")) {
                viewHolder.tvShowMoreReplies.setVisibility(View.VISIBLE);
                viewHolder.tvReply.setVisibility(View.GONE);
            } else {
                viewHolder.tvShowMoreReplies.setVisibility(View.GONE);
                viewHolder.tvReply.setVisibility(View.VISIBLE);
            }

            // The image URL is the base URL stored in SessionHandler followed by the profile image
            // path; the placeholder shows while loading and on failure.
            Picasso.with(mContext).load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getProfile_image()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder).into(viewHolder.ivUserImg);

            // For a comment with no replies, opens the thread and waits for a result with request
            // code 100, sliding the new screen up. mContext must be an Activity here, as the cast
            // shows. Both listeners read the item at the position captured when the row was bound.
            viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CommentList", mData.get(position));
                    Intent intent = new Intent(mContext, ShowMoreCommentsActivity.class);
                    intent.putExtra("QuestionID", question_id);
                    intent.putExtras(bundle);
                    Activity activity = (Activity) mContext;
                    activity.startActivityForResult(intent, 100);
                    activity.overridePendingTransition(R.anim.slide_up, 0);
                }
            });

            // Passes the same extras plus isShowMore set to "1", and starts without waiting for a
            // result. The comment travels whole as a Serializable under CommentList.
            viewHolder.tvShowMoreReplies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CommentList", mData.get(position));
                    Intent intent = new Intent(mContext, ShowMoreCommentsActivity.class);
                    intent.putExtra("QuestionID", question_id);
                    intent.putExtra(AppConstants.isShowMore, "1");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_up, 0);
                }
            });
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
     * A non-empty batch is appended, so 10 items added to 20 give 30 rows. An empty batch clears
     * every row instead, so an empty list resets the adapter rather than doing nothing. The
     * context is replaced as well, so later image loads and launches use the new one.
     */
    public void updateRecyclerView(Context mContext, List<POSTQuestionsCommentsList.Comment_detail> dataList) {
        this.mContext = mContext;
        if (dataList.size() > 0) {
            mData.addAll(dataList);
            notifyDataSetChanged();
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife.bind fills these fields by running the matching _ViewBinding class for this
     * holder. They are package-private so that class can assign them.
     */
    public class AnswerCommentsViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserImg;
        LatoTextViewBold tvUsername;
        LatoTextViewRegular tvTime;
        LatoTextViewRegular tvComments;
        LatoTextViewRegular tvReply;
        LatoTextViewRegular tvShowMoreReplies;

        public AnswerCommentsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
