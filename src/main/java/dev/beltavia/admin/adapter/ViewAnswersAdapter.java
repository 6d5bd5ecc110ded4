/*
 * Shows the users who answered a question as profile photos. Once there are five or more entries,
 * the last position becomes a 'view more' footer that opens UserProfileListActivity with the
 * question id. getItemViewType decides which position is the footer and onCreateViewHolder
 * inflates the matching layout, while onBindViewHolder repeats the same five-item test to choose
 * how taps behave. With five or more entries, a photo tap pauses QuestionDetailsActivity's player
 * and passes the video link to BaseActivity.onViewAnswerClkListener. With fewer, the tap also
 * posts an answer count and passes the link to the hosting context as an OnItemClickListener.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.BaseActivity;
import dev.beltavia.admin.QuestionDetailsActivity;
import dev.beltavia.admin.R;
import dev.beltavia.admin.UserProfileListActivity;
import dev.beltavia.admin.interfaces.OnItemClickListener;
import dev.beltavia.admin.model.POSTQuestionCountAPI;
import dev.beltavia.admin.model.POSTQuestionDetails;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;
import dev.beltavia.admin.utils.SessionHandler;
import dev.beltavia.admin.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewAnswersAdapter extends RecyclerView.Adapter {

    Context mContext;
    public List<POSTQuestionDetails.Answered_user> mData;
    ApiInterface apiInterface;
    public OnItemClickListener onItemClickListener;
    /**
     * Footer and cell view type ids, as returned by getItemViewType.
     */
    private int VIEW_TYPE_FOOTER = 0;
    private int VIEW_TYPE_CELL = 1;
    private String question_id = "";

    public ViewAnswersAdapter(Context context, List<POSTQuestionDetails.Answered_user> data, String questionId) {
        mContext = context;
        mData = data;
        question_id = questionId;
        // One Retrofit service per adapter, used by postAnswersCountAPI.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CELL) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_answeredusers, parent, false);
            return new FeedListViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_viewmore, parent, false);
            return new ViewMoreViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Must agree with getItemViewType. With five or more entries the last position holds a
        // ViewMoreViewHolder and its mData entry is never drawn, so with 5 entries only 4 photos
        // appear.
        if (getItemCount() >= 5) {
            if (holder instanceof FeedListViewHolder) {
                final FeedListViewHolder feedHolder = (FeedListViewHolder) holder;
                Picasso.with(mContext).load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL)
                        + mData.get(position).getProfile_image())
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder)
                        .into(feedHolder.ivUserImg);

                feedHolder.ivUserImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // QuestionDetailsActivity.flVideoPlayer and its player must be set when a
                        // photo is tapped; the current video is paused before the link is handed
                        // on.
                        QuestionDetailsActivity.flVideoPlayer.getPlayer().pause();
                        BaseActivity.onViewAnswerClkListener.onClick(mData.get(position).getVideo_link());

                    }
                });
            } else if (holder instanceof ViewMoreViewHolder) {
                final ViewMoreViewHolder viewMoreHolder = (ViewMoreViewHolder) holder;
                viewMoreHolder.ivViewmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UserProfileListActivity.class);
                        intent.putExtra("QuestionID", question_id);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            // Below five entries getItemViewType returns only VIEW_TYPE_CELL, so every holder here
            // is a FeedListViewHolder and the cast holds.
            final FeedListViewHolder feedHolder = (FeedListViewHolder) holder;
            Picasso.with(mContext).load(SessionHandler.getInstance().get(mContext, AppConstants.Base_URL)
                    + mData.get(position).getProfile_image())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.user_placeholder)
                    .into(feedHolder.ivUserImg);

            feedHolder.ivUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count request is queued before the player is paused and the link is
                    // handed on; Retrofit's enqueue runs it in the background.
                    postAnswersCountAPI(mData.get(position).getAnswer_id());
                    QuestionDetailsActivity.flVideoPlayer.getPlayer().pause();
                    // The adapter's context must implement OnItemClickListener or this cast throws
                    // ClassCastException; the field is reassigned on every tap.
                    onItemClickListener = (OnItemClickListener) mContext;
                    onItemClickListener.onClick(mData.get(position).getVideo_link());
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
        // With five or more items the last one is shown as the "view more" footer
        if (getItemCount() >= 5) {
            // position + 1 == getItemCount() marks the last index: with 7 entries, position 6
            // gives the footer and positions 0 to 5 give cells.
            return (position + 1 == getItemCount() ? VIEW_TYPE_FOOTER : VIEW_TYPE_CELL);
        } else {
            return VIEW_TYPE_CELL;
        }
    }

    public class FeedListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_img)
        CircleImageView ivUserImg;

        public FeedListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_viewmore)
        ImageView ivViewmore;

        public ViewMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends the stored 'userid' and the given answer id only when Utils.isConnected reports a
     * connection; otherwise no request is made.
     */
    public void postAnswersCountAPI(String answer_id) {
        if (Utils.isConnected(mContext)) {
            apiInterface.postAnswersCountAPI(SessionHandler.getInstance().get(mContext, "userid"),
                    answer_id).enqueue(new Callback<POSTQuestionCountAPI>() {
                @Override
                public void onResponse(Call<POSTQuestionCountAPI> call, Response<POSTQuestionCountAPI> response) {
                    // Retrofit leaves body() null for unsuccessful responses, so the message is
                    // read only when a body was parsed.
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
