/*
 * Binds the 'view more' image of a ViewAnswersAdapter footer holder when the holder calls
 * ButterKnife.bind, and nulls it in unbind. The lookup fails if iv_viewmore is missing or is not
 * an ImageView. A second unbind throws because the first one already dropped the target.
 */
package dev.beltavia.admin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class ViewAnswersAdapter$ViewMoreViewHolder_ViewBinding implements Unbinder {
  private ViewAnswersAdapter.ViewMoreViewHolder target;

  @UiThread
  public ViewAnswersAdapter$ViewMoreViewHolder_ViewBinding(
      ViewAnswersAdapter.ViewMoreViewHolder target, View source) {
    this.target = target;

    target.ivViewmore = Utils.findRequiredViewAsType(source, R.id.iv_viewmore, "field 'ivViewmore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAnswersAdapter.ViewMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViewmore = null;
  }
}
