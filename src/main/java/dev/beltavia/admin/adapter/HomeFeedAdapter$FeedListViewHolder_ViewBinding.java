/*
 * Binds the six views of a home feed row into its holder's fields, one required lookup per id
 * under the row view, and nulls them on unbind. unbind can run only once, because it throws after
 * its target has been cleared.
 */
package dev.beltavia.admin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class HomeFeedAdapter$FeedListViewHolder_ViewBinding implements Unbinder {
  private HomeFeedAdapter.FeedListViewHolder target;

  public HomeFeedAdapter$FeedListViewHolder_ViewBinding(HomeFeedAdapter.FeedListViewHolder target,
      View source) {
    this.target = target;

    // rvUsers holds the nested horizontal list of users that HomeFeedAdapter sets up on each bind.
    // Every lookup fails with the quoted field name if its id is missing or its type differs.
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
    target.ivFeedThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_feed_thumbnail, "field 'ivFeedThumbnail'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFeedAdapter.FeedListViewHolder target = this.target;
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
