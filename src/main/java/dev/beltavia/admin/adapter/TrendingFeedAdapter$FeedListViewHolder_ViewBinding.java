/*
 * Binds the nested user list, thumbnail, time, extra image, question title and views text of one
 * feed row to a FeedListViewHolder's fields; unbind clears them and the held holder.
 */
package dev.beltavia.admin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class TrendingFeedAdapter$FeedListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so calling unbind twice throws.
   */
  private TrendingFeedAdapter.FeedListViewHolder target;

  public TrendingFeedAdapter$FeedListViewHolder_ViewBinding(TrendingFeedAdapter.FeedListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the given
    // type, and the quoted text names the field in that error.
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
    target.ivFeedThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_feed_thumbnail, "field 'ivFeedThumbnail'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
  }

  @Override
  public void unbind() {
    TrendingFeedAdapter.FeedListViewHolder target = this.target;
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
