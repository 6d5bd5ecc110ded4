/*
 * Binds the toolbar, category list and swipe-refresh layout of ViewMoreCategoryActivity into the
 * activity's fields, and clears them again. A constructor looks each view up by id under a source
 * view, and unbind nulls the fields; unbind works only once and throws if called again.
 */
package dev.beltavia.admin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewMoreCategoryActivity_ViewBinding implements Unbinder {
  private ViewMoreCategoryActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * the window or the required lookups throw.
   */
  public ViewMoreCategoryActivity_ViewBinding(ViewMoreCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewMoreCategoryActivity_ViewBinding(ViewMoreCategoryActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategoryList'", RecyclerView.class);
    target.srCategoryList = Utils.findRequiredViewAsType(source, R.id.sr_category_list, "field 'srCategoryList'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ViewMoreCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.rvCategoryList = null;
    target.srCategoryList = null;
  }
}
