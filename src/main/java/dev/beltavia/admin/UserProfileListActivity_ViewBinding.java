/*
 * Finds the activity's toolbar, user list and swipe-refresh layout by id and stores them in its
 * fields, and unbind() sets them back to null. The one-argument constructor searches the window's
 * decor view.
 */
package dev.beltavia.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserProfileListActivity_ViewBinding implements Unbinder {
  private UserProfileListActivity target;

  @UiThread
  public UserProfileListActivity_ViewBinding(UserProfileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileListActivity_ViewBinding(UserProfileListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class,
    // naming the field in the message.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rvUserslist = Utils.findRequiredViewAsType(source, R.id.rv_userslist, "field 'rvUserslist'", RecyclerView.class);
    target.inputLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.input_layout_swipe_refresh, "field 'inputLayoutSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileListActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.rvUserslist = null;
    target.inputLayoutSwipeRefresh = null;
  }
}
