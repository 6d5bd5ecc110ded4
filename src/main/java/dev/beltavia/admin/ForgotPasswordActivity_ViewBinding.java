/*
 * Connects ForgotPasswordActivity's annotated fields and its submit click to views in the
 * activity's window when ButterKnife.bind runs, and clears them again in unbind. The button view
 * is kept in viewBtnSubmit so that unbind can detach its click listener.
 */
package dev.beltavia.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.beltavia.admin.custom.LatoButtonRegular;
import dev.beltavia.admin.custom.LatoEditextRegular;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View viewBtnSubmit;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the decor view as the search root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.ALTVTitle = Utils.findRequiredViewAsType(source, R.id.ALTV_title, "field 'ALTVTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ATTB_toolbar, "field 'mToolbar'", Toolbar.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", LatoEditextRegular.class);
    // Each lookup is required, and a missing id or a view of the wrong type throws with the field
    // named in the message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", LatoButtonRegular.class);
    viewBtnSubmit = view;
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ALTVTitle = null;
    target.mToolbar = null;
    target.etEmail = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
