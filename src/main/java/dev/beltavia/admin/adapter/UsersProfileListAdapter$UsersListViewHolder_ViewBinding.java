/*
 * Fills the view fields of a UsersProfileListAdapter row holder from its inflated row, and clears
 * them again. The constructor runs when the holder calls ButterKnife.bind and looks up each
 * required view by id and type. unbind may be called only once; afterwards the holder's four
 * fields are null.
 */
package dev.beltavia.admin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class UsersProfileListAdapter$UsersListViewHolder_ViewBinding implements Unbinder {
  private UsersProfileListAdapter.UsersListViewHolder target;

  @UiThread
  public UsersProfileListAdapter$UsersListViewHolder_ViewBinding(
      UsersProfileListAdapter.UsersListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view is of another
    // class, and the quoted field name goes into that error message.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", LatoTextViewRegular.class);
    target.tvRewardPoints = Utils.findRequiredViewAsType(source, R.id.tv_reward_points, "field 'tvRewardPoints'", LatoTextViewRegular.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersProfileListAdapter.UsersListViewHolder target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.tvUsername = null;
    target.tvRewardPoints = null;
    target.ivVideo = null;
  }
}
