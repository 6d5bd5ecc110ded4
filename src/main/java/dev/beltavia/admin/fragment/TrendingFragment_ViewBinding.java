/*
 * Fills TrendingFragment's RecyclerView and SwipeRefreshLayout fields with the views found by id
 * in the inflated root, and clears them again on unbind.
 */
package dev.beltavia.admin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class TrendingFragment_ViewBinding implements Unbinder {
  private TrendingFragment target;

  public TrendingFragment_ViewBinding(TrendingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.rvTrendingFeeds = Utils.findRequiredViewAsType(source, R.id.rv_trending_feeds, "field 'rvTrendingFeeds'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TrendingFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrendingFeeds = null;
    target.swipeRefreshLayout = null;
  }
}
