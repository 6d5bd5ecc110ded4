/*
 * Binds the view-more image of the footer cell to UsersAdapter.ViewMoreViewHolder.ivViewmore;
 * unbind clears it and throws when called again.
 */
package dev.beltavia.admin.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class UsersAdapter$ViewMoreViewHolder_ViewBinding implements Unbinder {
  private UsersAdapter.ViewMoreViewHolder target;

  public UsersAdapter$ViewMoreViewHolder_ViewBinding(UsersAdapter.ViewMoreViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_viewmore is missing from the footer layout or is not an ImageView.
    target.ivViewmore = Utils.findRequiredViewAsType(source, R.id.iv_viewmore, "field 'ivViewmore'", ImageView.class);
  }

  @Override
  public void unbind() {
    UsersAdapter.ViewMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViewmore = null;
  }
}
