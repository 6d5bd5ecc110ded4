/*
 * Finds the six views of ViewAnsweredVideosActvity by id and assigns them to its fields: toolbar,
 * video view, question and view-count text views, user list and question layout. unbind() nulls
 * them again. The one-argument constructor searches from the window's decor view, so binding has
 * to follow setContentView.
 */
package dev.beltavia.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.custom.LatoTextViewRegular;

import tcking.github.com.giraffeplayer2.VideoView;

public class ViewAnsweredVideosActvity_ViewBinding implements Unbinder {
  private ViewAnsweredVideosActvity target;

  @UiThread
  public ViewAnsweredVideosActvity_ViewBinding(ViewAnsweredVideosActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAnsweredVideosActvity_ViewBinding(ViewAnsweredVideosActvity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the field name appears
    // in the message.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.flVideoPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_player, "field 'flVideoPlayer'", VideoView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", LatoTextViewRegular.class);
    target.tvTotalViews = Utils.findRequiredViewAsType(source, R.id.tv_total_views, "field 'tvTotalViews'", LatoTextViewRegular.class);
    target.rvUserslist = Utils.findRequiredViewAsType(source, R.id.rv_userslist, "field 'rvUserslist'", RecyclerView.class);
    target.rlQuestions = Utils.findRequiredViewAsType(source, R.id.rl_questions, "field 'rlQuestions'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAnsweredVideosActvity target = this.target;
    // The target is cleared before the fields, so any later unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.flVideoPlayer = null;
    target.tvQuestion = null;
    target.tvTotalViews = null;
    target.rvUserslist = null;
    target.rlQuestions = null;
  }
}
