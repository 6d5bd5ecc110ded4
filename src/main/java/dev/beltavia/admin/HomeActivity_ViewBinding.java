/*
 * Connects HomeActivity's annotated view fields to views in its window when ButterKnife.bind runs,
 * and nulls them all in unbind. No click handlers are attached here, because HomeActivity
 * registers its own listeners.
 */
package dev.beltavia.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the search root, so ids can be found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The search and edit icons are optional. When the layout lacks those ids, the fields are set
    // to null instead of throwing.
    target.ivSearch = Utils.findOptionalViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivEdit = Utils.findOptionalViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // The remaining seven lookups are required, and each throws with the field named if its id is
    // missing or its view has the wrong type.
    target.fabVideo = Utils.findRequiredViewAsType(source, R.id.fab_video, "field 'fabVideo'", FloatingActionButton.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", RelativeLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.tlHomeLayout = Utils.findRequiredViewAsType(source, R.id.tl_home, "field 'tlHomeLayout'", TabLayout.class);
    target.svSearchList = Utils.findRequiredViewAsType(source, R.id.sv_search_list, "field 'svSearchList'", SearchView.class);
    target.ivAppicon = Utils.findRequiredViewAsType(source, R.id.iv_appicon, "field 'ivAppicon'", ImageView.class);
    target.ivProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_profile_img, "field 'ivProfileImg'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field, optional ones included, so the activity no longer refers to its views.
    target.ivSearch = null;
    target.ivEdit = null;
    target.fabVideo = null;
    target.llTitleBar = null;
    target.vpContainer = null;
    target.tlHomeLayout = null;
    target.svSearchList = null;
    target.ivAppicon = null;
    target.ivProfileImg = null;
  }
}
