/*
 * Lists categories in a RecyclerView, one row per entry, each showing the name, the question count
 * and a circular image. Tapping a row opens CategoryQuestionsActivity with that category's id and
 * name. The list given to the constructor is used directly, so binding and counting read the
 * caller's current list.
 */
package dev.beltavia.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.CategoryQuestionsActivity;
import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewRegular;
import dev.beltavia.admin.model.POSTAllCategories;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.FeedListViewHolder> {
    /**
     * The constructor replaces this with the caller's list. getItemCount reads its size directly,
     * so the list must not be null.
     */
    List<POSTAllCategories.Datum> mDataList = new ArrayList<>();
    Unbinder unbinder;
    Context mContext;

    public CategoriesAdapter(Context context, List<POSTAllCategories.Datum> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public FeedListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_categories, parent, false);
        return new FeedListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedListViewHolder holder, int position) {
        holder.tvCatName.setText(mDataList.get(position).getSession_name());
        // The count is joined to text, so 12 gives "12 questions".
        holder.tvNumQuestions.setText(mDataList.get(position).getNoofquestions() + " questions");
        // The image URL is the Base_URL constant itself followed by the image path; the app icon
        // shows while loading and on failure.
        Picasso.with(mContext).load(AppConstants.Base_URL + mDataList.get(position).getImg_url()).placeholder(R.drawable.ic_appicon).error(R.drawable.ic_appicon).into(holder.ivCatImage);

        holder.llCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the entry at the position captured when the row was bound.
                Intent intent = new Intent(mContext, CategoryQuestionsActivity.class);
                intent.putExtra("CatID", mDataList.get(position).getId());
                intent.putExtra("CatName", mDataList.get(position).getSession_name());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class FeedListViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivCatImage;
        LatoTextViewRegular tvCatName;
        LatoTextViewRegular tvNumQuestions;
        LinearLayout llCategories;

        public FeedListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
