/*
 * Binds the back button of VideoSuccessActivity and forwards its clicks to onViewClicked; unbind()
 * clears the field and detaches the click listener.
 */
package dev.beltavia.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoSuccessActivity_ViewBinding implements Unbinder {
  private VideoSuccessActivity target;

  /**
   * Kept so unbind() can still reach the view and remove its listener after the field is cleared.
   */
  private View btnBackView;

  @UiThread
  public VideoSuccessActivity_ViewBinding(VideoSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSuccessActivity_ViewBinding(final VideoSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener acts only on the first of clicks that arrive in quick succession,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSuccessActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
