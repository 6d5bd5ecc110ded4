/*
 * Finds the six views of a search feed card by resource ID, including a nested RecyclerView for
 * answering users, and stores them in the holder; unbind() nulls them again. Each lookup throws,
 * naming the field, when the ID is missing or the view has a different type. unbind() clears its
 * holder reference first, so a second call throws IllegalStateException.
 */
package dev.beltavia.admin.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class SearchFeedAdapter$FeedListViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which sets it to null to mark the bindings as cleared.
   */
  private SearchFeedAdapter.FeedListViewHolder target;

  @UiThread
  public SearchFeedAdapter$FeedListViewHolder_ViewBinding(
      SearchFeedAdapter.FeedListViewHolder target, View source) {
    this.target = target;

    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
    target.ivFeedThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_feed_thumbnail, "field 'ivFeedThumbnail'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFeedAdapter.FeedListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUsers = null;
    target.ivFeedThumbnail = null;
    target.tvTime = null;
    target.imageView = null;
    target.tvQuestionName = null;
    target.tvViews = null;
  }
}
