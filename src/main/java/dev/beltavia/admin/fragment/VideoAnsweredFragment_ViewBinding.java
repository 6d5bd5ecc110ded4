/*
 * Binds VideoAnsweredFragment's two radio buttons, radio group, tab layout and view pager to the
 * views with the matching ids in the given root, and nulls those five fields on unbind, after
 * which the fragment must not touch them.
 */
package dev.beltavia.admin.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class VideoAnsweredFragment_ViewBinding implements Unbinder {
  private VideoAnsweredFragment target;

  public VideoAnsweredFragment_ViewBinding(VideoAnsweredFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here, at bind time.
    target.rbSignin = Utils.findRequiredViewAsType(source, R.id.rb_signin, "field 'rbSignin'", RadioButton.class);
    target.rbSignup = Utils.findRequiredViewAsType(source, R.id.rb_signup, "field 'rbSignup'", RadioButton.class);
    target.rgToggle = Utils.findRequiredViewAsType(source, R.id.rg_toggle, "field 'rgToggle'", RadioGroup.class);
    target.tbVideoAnswered = Utils.findRequiredViewAsType(source, R.id.tb_video_answered, "field 'tbVideoAnswered'", TabLayout.class);
    target.vpVideoAnswered = Utils.findRequiredViewAsType(source, R.id.vp_video_answered, "field 'vpVideoAnswered'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoAnsweredFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSignin = null;
    target.rbSignup = null;
    target.rgToggle = null;
    target.tbVideoAnswered = null;
    target.vpVideoAnswered = null;
  }
}
