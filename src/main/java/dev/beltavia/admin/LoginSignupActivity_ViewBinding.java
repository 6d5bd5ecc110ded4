/*
 * Binds LoginSignupActivity's fields and click handlers to views in its layout, and undoes that
 * binding on unbind. The constructor looks up each view by id, casts it to the field's type and
 * assigns it into the activity's package-private fields. The three clickable views also get a
 * debouncing listener that forwards to onViewClicked. Those views are kept here so unbind can
 * detach their listeners. unbind works once: it clears the target first and throws on any later
 * call.
 */
package dev.beltavia.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.beltavia.admin.custom.LatoButtonRegular;
import dev.beltavia.admin.custom.LatoEditextRegular;

public class LoginSignupActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, and that null is what marks the binding as already cleared.
   */
  private LoginSignupActivity target;

  /**
   * Kept only so unbind can remove the click listener; the matching activity field is nulled
   * separately.
   */
  private View btnLoginView;

  private View btnSignupView;

  private View tvForgotpwdView;

  @UiThread
  public LoginSignupActivity_ViewBinding(LoginSignupActivity target) {
    // The one-argument form searches the whole window, using the decor view as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSignupActivity_ViewBinding(final LoginSignupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.rbSignin = Utils.findRequiredViewAsType(source, R.id.rb_signin, "field 'rbSignin'", RadioButton.class);
    target.rbSignup = Utils.findRequiredViewAsType(source, R.id.rb_signup, "field 'rbSignup'", RadioButton.class);
    target.rgToggle = Utils.findRequiredViewAsType(source, R.id.rg_toggle, "field 'rgToggle'", RadioGroup.class);
    target.etLoginUsername = Utils.findRequiredViewAsType(source, R.id.input_login_Username, "field 'etLoginUsername'", LatoEditextRegular.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.input_login_Password, "field 'etLoginPassword'", LatoEditextRegular.class);
    // For clickable views the lookup and the cast are separate steps, so the same view both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", LatoButtonRegular.class);
    btnLoginView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once and starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.etSignupUsername = Utils.findRequiredViewAsType(source, R.id.input_signup_Username, "field 'etSignupUsername'", LatoEditextRegular.class);
    target.etSignupEmailAddr = Utils.findRequiredViewAsType(source, R.id.input_signup_email_addr, "field 'etSignupEmailAddr'", LatoEditextRegular.class);
    target.etSignupMobileNum = Utils.findRequiredViewAsType(source, R.id.input_signup_mobile_num, "field 'etSignupMobileNum'", LatoEditextRegular.class);
    target.etSignupNpassword = Utils.findRequiredViewAsType(source, R.id.input_signup_npassword, "field 'etSignupNpassword'", LatoEditextRegular.class);
    target.etSignupCpassword = Utils.findRequiredViewAsType(source, R.id.input_signup_cpassword, "field 'etSignupCpassword'", LatoEditextRegular.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignup'", LatoButtonRegular.class);
    btnSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.svSignin = Utils.findRequiredViewAsType(source, R.id.sv_signin, "field 'svSignin'", ScrollView.class);
    target.svSignup = Utils.findRequiredViewAsType(source, R.id.sv_signup, "field 'svSignup'", ScrollView.class);
    target.etSignupName = Utils.findRequiredViewAsType(source, R.id.input_signup_name, "field 'etSignupName'", LatoEditextRegular.class);
    target.llSignup = Utils.findRequiredViewAsType(source, R.id.ll_signup, "field 'llSignup'", LinearLayout.class);
    // The forgot-password view has no field, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_forgotpwd, "method 'onViewClicked'");
    tvForgotpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSignupActivity target = this.target;
    // The target is read into a local and cleared before anything else, so a second call fails
    // here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views. Removing the listeners below
    // drops the views' references back to the activity, which each listener holds through target.
    target.rbSignin = null;
    target.rbSignup = null;
    target.rgToggle = null;
    target.etLoginUsername = null;
    target.etLoginPassword = null;
    target.btnLogin = null;
    target.llLogin = null;
    target.etSignupUsername = null;
    target.etSignupEmailAddr = null;
    target.etSignupMobileNum = null;
    target.etSignupNpassword = null;
    target.etSignupCpassword = null;
    target.btnSignup = null;
    target.svSignin = null;
    target.svSignup = null;
    target.etSignupName = null;
    target.llSignup = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
    tvForgotpwdView.setOnClickListener(null);
    tvForgotpwdView = null;
  }
}
