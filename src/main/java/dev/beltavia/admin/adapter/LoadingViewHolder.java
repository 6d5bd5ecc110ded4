package dev.beltavia.admin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of the loading row (layout_loading_item) that the paged adapters show for a null entry.
 * Nothing is bound to it.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
