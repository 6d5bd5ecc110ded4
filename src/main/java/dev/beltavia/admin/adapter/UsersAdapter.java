/*
 * Shows one question's answered users as a row of avatar cells loaded with Picasso. With five or
 * more entries the last position becomes a view-more footer that opens UserProfileListActivity for
 * the question id, and avatar taps go to HomeActivity's static click listener. With fewer entries
 * every position is an avatar, and a tap first posts an answer-count request through Retrofit,
 * then hands the video URL to the context cast to OnItemClickListener. getItemViewType and
 * onBindViewHolder use the same five-entry threshold, which keeps holder types and bind branches
 * in step.
 */
package dev.beltavia.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.HomeActivity;
import dev.beltavia.admin.R;
import dev.beltavia.admin.UserProfileListActivity;
import dev.beltavia.admin.interfaces.OnItemClickListener;
import dev.beltavia.admin.model.POSTHomeFeeds;
import dev.beltavia.admin.model.POSTQuestionCountAPI;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Created only by the three-argument constructor; postAnswersCountAPI uses it.
     */
    ApiInterface apiInterface;
    /**
     * The caller's list, held as is; getItemCount reads its size without a null check.
     */
    List<POSTHomeFeeds.Answered_user> mData = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * The footer is type 0 and the avatar cell is type 1; onCreateViewHolder treats any type other
     * than the cell as the footer.
     */
    private int VIEW_TYPE_FOOTER = 0;
    private int VIEW_TYPE_CELL = 1;
    /**
     * The footer sends this to UserProfileListActivity; it stays empty when the one-argument
     * constructor is used.
     */
    private String question_id = "";

    public UsersAdapter(Context context) {
        this.mContext = context;
    }

    public UsersAdapter(Context context, List<POSTHomeFeeds.Answered_user> mData, String questionId) {
        this.mContext = context;
        this.mData = mData;
        this.question_id = questionId;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    //RecyclerView Views binding start
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_CELL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_answeredusers, parent, false);
            return new FeedListViewHolder(view);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewmore, parent, false);
            return new ViewMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Below five entries getItemViewType returns only cells, so the cast in the else branch
        // always gets a FeedListViewHolder.
        if (getItemCount() >= 5) {
            if (holder instanceof FeedListViewHolder) {
                FeedListViewHolder viewHolder = (FeedListViewHolder) holder;
                Picasso.with(mContext)
                        .load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getProfile_image())
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder)
                        .into(viewHolder.ivUserImg);

                viewHolder.ivUserImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this branch the tap only passes the base URL plus video_link to the
                        // static listener, and no count request is sent.
                        HomeActivity.onItemClickListener.onClick(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getVideo_link());
                    }
                });
            } else if (holder instanceof ViewMoreViewHolder) {
                ((ViewMoreViewHolder) holder).ivViewmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full user list for this question under the key "QuestionID".
                        Intent intent = new Intent(mContext, UserProfileListActivity.class);
                        intent.putExtra("QuestionID", question_id);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            FeedListViewHolder viewHolder = (FeedListViewHolder) holder;
            Picasso.with(mContext)
                    .load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getProfile_image())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.user_placeholder)
                    .into(viewHolder.ivUserImg);

            viewHolder.ivUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count request is enqueued and runs asynchronously, so the listener below
                    // is called without waiting for it.
                    postAnswersCountAPI(mData.get(position).getAnswer_id());
                    // The adapter's context must implement OnItemClickListener, or this cast
                    // throws ClassCastException on tap.
                    onItemClickListener = (OnItemClickListener) mContext;
                    onItemClickListener.onClick(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL) + mData.get(position).getVideo_link());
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
        // with five or more users the last slot shows the "view more" footer
        if (getItemCount() >= 5) {
            // E.g. with 6 entries, positions 0 to 4 are cells and 5 is the footer, so the sixth
            // user's slot shows the footer instead of an avatar; with 4 entries all four are
            // cells.
            return (position + 1 == getItemCount()) ? VIEW_TYPE_FOOTER : VIEW_TYPE_CELL;
        }
        return VIEW_TYPE_CELL;
    }

    public class FeedListViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserImg;

        public FeedListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivUserImg through
            // UsersAdapter$FeedListViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewMoreViewHolder extends RecyclerView.ViewHolder {
        ImageView ivViewmore;

        public ViewMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Posts the session's "userid" value and the answer id; when Utils.isConnected reports no
     * connection, nothing is sent.
     */
    public void postAnswersCountAPI(String answerid){
        if(Utils.isConnected(mContext)){
            apiInterface.postAnswersCountAPI(SessionHandler.getInstance().get(mContext, "userid"),answerid).enqueue(new Callback<POSTQuestionCountAPI>() {
                @Override
                public void onResponse(Call<POSTQuestionCountAPI> call, Response<POSTQuestionCountAPI> response) {
                    // Retrofit leaves the body null for non-success responses, so only a parsed
                    // reply has its message logged; onFailure does nothing.
                    if (response.body() != null) {
                        Log.d("TAG", response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<POSTQuestionCountAPI> call, Throwable t) {
                }
            });
        }
    }

}
