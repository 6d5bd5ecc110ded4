/*
 * Connects QuestionsCommentsActivity to its layout. The constructor finds each view by id under
 * the given root, checks its type and stores it in the matching activity field, and it routes
 * clicks on the write-comment button to onViewClicked. unbind reverses this by clearing the fields
 * and the click listener, so the activity no longer holds the views; a second unbind throws
 * IllegalStateException.
 */
package dev.beltavia.admin;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class QuestionsCommentsActivity_ViewBinding implements Unbinder {
  private QuestionsCommentsActivity target;

  private View btnWritecommentView;

  /**
   * Uses the window's decor view as the root, so every id must be inside the activity's content.
   */
  @UiThread
  public QuestionsCommentsActivity_ViewBinding(QuestionsCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsCommentsActivity_ViewBinding(QuestionsCommentsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", LatoTextViewRegular.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'rvComments'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", LatoTextViewRegular.class);
    target.postComments = Utils.findRequiredViewAsType(source, R.id.post_comments, "field 'postComments'", LatoTextViewRegular.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", LatoEditextRegular.class);
    // The button is looked up once and kept in btnWritecommentView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_writecomment, "field 'btnWritecomment' and method 'onViewClicked'");
    target.btnWritecomment = Utils.castView(view, R.id.btn_writecomment, "field 'btnWritecomment'", ImageView.class);
    btnWritecommentView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
    target.cvSendComments = Utils.findRequiredViewAsType(source, R.id.cv_send_comments, "field 'cvSendComments'", CardView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    // view_line is only checked for presence; no type check or cast is applied.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    QuestionsCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvComments = null;
    target.rvComments = null;
    target.tvNoData = null;
    target.postComments = null;
    target.etComment = null;
    target.btnWritecomment = null;
    target.llComments = null;
    target.cvSendComments = null;
    target.tbToolbar = null;
    target.viewLine = null;

    btnWritecommentView.setOnClickListener(null);
    btnWritecommentView = null;
  }
}
