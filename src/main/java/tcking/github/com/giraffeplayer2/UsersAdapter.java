/*
 * Feeds a RecyclerView with one row per answered user, showing the user's profile picture, which
 * Picasso loads from IMAGE_URL followed by the user's image path. When the list holds more than
 * five users, getItemViewType marks the last position as a footer, onCreateViewHolder inflates the
 * view-more layout for it, and onBindViewHolder binds the two holder kinds separately. Tapping a
 * picture casts the hosting Context to GiraffePlayer.OnVideoPlayerClick and hands it that user's
 * video link, so the Context must implement that interface.
 */
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.tcking.giraffeplayer2.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UsersAdapter extends RecyclerView.Adapter {
    /**
     * Prefix of the answerers' picture paths; the start command and the tests point it at the
     * server in use.
     */
    public static String IMAGE_URL = "http://172.16.1.225/vrs/";
    /**
     * These view-type codes are returned by getItemViewType and tested in onCreateViewHolder,
     * where any value other than VIEW_TYPE_CELL yields the view-more layout.
     */
    private int VIEW_TYPE_FOOTER = 0;
    private int VIEW_TYPE_CELL = 1;
    List<POSTHomeFeeds.Answered_user> mData = new ArrayList<>();
    Context mContext;
    /**
     * Reassigned from mContext on every picture click, so a listener set here from outside is
     * replaced before it is used.
     */
    public GiraffePlayer.OnVideoPlayerClick onVideoPlayerClick;
    public UsersAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Keeps the caller's list itself as the row source; the one-argument constructor starts with
     * an empty list instead, giving zero rows.
     */
    public UsersAdapter(Context mContext, List<POSTHomeFeeds.Answered_user> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CELL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_answeredusers, parent, false);
            return new FeedListViewHolder(v);
        }
        else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_viewmore, parent, false);
            return new ViewMoreViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With more than five users the last row is the "view more" footer
        if (getItemCount() > 5)
        {
            // The holder type, fixed by getItemViewType, decides which binding runs; position is
            // final so each click listener reads the row it was bound for.
            if (holder instanceof FeedListViewHolder) {
                FeedListViewHolder feedListViewHolder=(FeedListViewHolder)holder;
                Picasso.with(mContext).load(IMAGE_URL+mData.get(position).getProfile_image()).placeholder(R.drawable.user)
                        .error(R.drawable.user).into(feedListViewHolder.ivUserImg);

                feedListViewHolder.ivUserImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast throws ClassCastException when the click happens if the Context
                        // does not implement OnVideoPlayerClick.
                        onVideoPlayerClick=(GiraffePlayer.OnVideoPlayerClick)mContext;
                        onVideoPlayerClick.onItemClick(mData.get(position).getVideo_link());
                    }
                });
            }
            else if(holder instanceof ViewMoreViewHolder){

                ViewMoreViewHolder homeListViewHolder=(ViewMoreViewHolder)holder;
                homeListViewHolder.ivViewmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }
        }
        else
        {
            // With five or fewer users every position is a cell, so this cast always matches the
            // holder that onCreateViewHolder built.
            FeedListViewHolder feedListViewHolder=(FeedListViewHolder)holder;
            Picasso.with(mContext).load(IMAGE_URL+mData.get(position).getProfile_image()).placeholder(R.drawable.user)
                    .error(R.drawable.user).into(feedListViewHolder.ivUserImg);

            feedListViewHolder.ivUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVideoPlayerClick=(GiraffePlayer.OnVideoPlayerClick)mContext;
                    onVideoPlayerClick.onItemClick(mData.get(position).getVideo_link());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Row count equals list size, and the footer occupies one of these positions rather than
        // an extra one.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With seven users, positions 0 to 5 are cells and position 6 is the footer because 6 + 1
        // equals 7; with exactly five users, all five are cells.
        if (getItemCount() > 5) {
            return position + 1 == getItemCount() ?
                    VIEW_TYPE_FOOTER : VIEW_TYPE_CELL;
        }
        else
        {
            return VIEW_TYPE_CELL;
        }
    }

    public class FeedListViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserImg;
        public FeedListViewHolder(View itemView) {
            super(itemView);
            // Looked up once here so binding can reuse the view without searching again.
            ivUserImg=itemView.findViewById(R.id.iv_user_img);

        }
    }

    public class ViewMoreViewHolder extends RecyclerView.ViewHolder {
        ImageView ivViewmore;
        public ViewMoreViewHolder(View itemView) {
            super(itemView);
            // Holds the footer's image so onBindViewHolder can attach its click listener.
            ivViewmore=itemView.findViewById(R.id.iv_viewmore);


        }
    }
}
