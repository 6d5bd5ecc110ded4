/*
 * Binds SearchListActivity's toolbar and search-result list from its layout by id, failing with an
 * exception if either is missing or has another type. unbind clears both fields, and unbinding
 * twice throws IllegalStateException.
 */
package dev.beltavia.admin;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  /**
   * Looks the views up under the window's decor view.
   */
  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rvSearchlist = Utils.findRequiredViewAsType(source, R.id.rv_searchlist, "field 'rvSearchlist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.rvSearchlist = null;
  }
}
