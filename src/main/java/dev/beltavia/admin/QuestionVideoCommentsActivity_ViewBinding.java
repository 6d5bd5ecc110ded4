/*
 * Connects QuestionVideoCommentsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it, and
 * gives the comment button and the post-video label click listeners that both call onViewClicked.
 * unbind clears those fields and listeners, and a second call throws.
 */
package dev.beltavia.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class QuestionVideoCommentsActivity_ViewBinding implements Unbinder {
  private QuestionVideoCommentsActivity target;

  private View btnWritecommentView;

  private View tvPostVideoView;

  @UiThread
  public QuestionVideoCommentsActivity_ViewBinding(QuestionVideoCommentsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionVideoCommentsActivity_ViewBinding(final QuestionVideoCommentsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", LatoTextViewRegular.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'rvComments'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", LatoTextViewRegular.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", LatoEditextRegular.class);
    // The view is also kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_writecomment, "field 'btnWritecomment' and method 'onViewClicked'");
    target.btnWritecomment = Utils.castView(view, R.id.btn_writecomment, "field 'btnWritecomment'", ImageView.class);
    btnWritecommentView = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvUserslist = Utils.findRequiredViewAsType(source, R.id.rv_userslist, "field 'rvUserslist'", RecyclerView.class);
    target.tvTotalViews = Utils.findRequiredViewAsType(source, R.id.tv_total_views, "field 'tvTotalViews'", LatoTextViewRegular.class);
    view = Utils.findRequiredView(source, R.id.tv_post_video, "field 'tvPostVideo' and method 'onViewClicked'");
    target.tvPostVideo = Utils.castView(view, R.id.tv_post_video, "field 'tvPostVideo'", LatoTextViewRegular.class);
    tvPostVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTotalcomments = Utils.findRequiredViewAsType(source, R.id.tv_totalcomments, "field 'tvTotalcomments'", LatoTextViewBold.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionVideoCommentsActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.rvComments = null;
    target.tvNoData = null;
    target.etComment = null;
    target.btnWritecomment = null;
    target.rvUserslist = null;
    target.tvTotalViews = null;
    target.tvPostVideo = null;
    target.tvTotalcomments = null;

    // Listeners are detached so the views hold no reference to the activity after unbinding.
    btnWritecommentView.setOnClickListener(null);
    btnWritecommentView = null;
    tvPostVideoView.setOnClickListener(null);
    tvPostVideoView = null;
  }
}
