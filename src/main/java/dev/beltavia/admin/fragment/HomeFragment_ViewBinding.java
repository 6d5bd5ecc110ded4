/*
 * Binds HomeFragment's floatingVideoPlayer field to the view with id floating_video_player when
 * constructed, and clears it on unbind. The fragment's list and refresh views are looked up
 * separately in initViews.
 */
package dev.beltavia.admin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

import tcking.github.com.giraffeplayer2.VideoView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.floatingVideoPlayer = Utils.findRequiredViewAsType(source, R.id.floating_video_player, "field 'floatingVideoPlayer'", VideoView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw at the check above.
    this.target = null;

    target.floatingVideoPlayer = null;
  }
}
