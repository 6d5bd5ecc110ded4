/*
 * Binds the circular avatar of one answered-user cell to
 * UsersAdapter.FeedListViewHolder.ivUserImg; unbind clears it and throws if called a second time.
 */
package dev.beltavia.admin.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.R;

public class UsersAdapter$FeedListViewHolder_ViewBinding implements Unbinder {
  private UsersAdapter.FeedListViewHolder target;

  public UsersAdapter$FeedListViewHolder_ViewBinding(UsersAdapter.FeedListViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no iv_user_img view or it is not a CircleImageView.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    UsersAdapter.FeedListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
  }
}
