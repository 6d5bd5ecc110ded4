/*
 * Fills the single profile-image view of a ViewAnswersAdapter answer cell when the holder calls
 * ButterKnife.bind, and clears it in unbind. The lookup fails if iv_user_img is absent or is not a
 * CircleImageView. unbind may run only once, because the target is dropped before the field is
 * cleared.
 */
package dev.beltavia.admin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.R;

public class ViewAnswersAdapter$FeedListViewHolder_ViewBinding implements Unbinder {
  private ViewAnswersAdapter.FeedListViewHolder target;

  @UiThread
  public ViewAnswersAdapter$FeedListViewHolder_ViewBinding(
      ViewAnswersAdapter.FeedListViewHolder target, View source) {
    this.target = target;

    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAnswersAdapter.FeedListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
  }
}
