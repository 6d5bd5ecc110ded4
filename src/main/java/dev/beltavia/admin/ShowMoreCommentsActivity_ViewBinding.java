/*
 * Butter Knife binding for ShowMoreCommentsActivity: it finds each required view under the root by
 * id, casts it and stores it in the activity's fields, and wires the write-comment button to
 * onViewClicked. unbind sets those fields to null and detaches the click listener, and it may run
 * only once per binding.
 */
package dev.beltavia.admin;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.custom.LatoEditextRegular;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class ShowMoreCommentsActivity_ViewBinding implements Unbinder {
  private ShowMoreCommentsActivity target;

  private View btnWritecommentView;

  public ShowMoreCommentsActivity_ViewBinding(ShowMoreCommentsActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShowMoreCommentsActivity_ViewBinding(final ShowMoreCommentsActivity target, View source) {
    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", LatoTextViewBold.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", LatoTextViewRegular.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", LatoTextViewRegular.class);
    target.rvReplyComments = Utils.findRequiredViewAsType(source, R.id.rv_reply_comments, "field 'rvReplyComments'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", LatoEditextRegular.class);
    // The button view is looked up once and reused for the cast, the click listener and the
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.btn_writecomment, "field 'btnWritecomment' and method 'onViewClicked'");
    target.btnWritecomment = Utils.castView(view, R.id.btn_writecomment, "field 'btnWritecomment'", ImageView.class);
    btnWritecommentView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cvSendComments = Utils.findRequiredViewAsType(source, R.id.cv_send_comments, "field 'cvSendComments'", CardView.class);
  }

  @Override
  public void unbind() {
    ShowMoreCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.ivUserImg = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvComments = null;
    target.rvReplyComments = null;
    target.etComment = null;
    target.btnWritecomment = null;
    target.cvSendComments = null;

    // Removing the listener releases its hold on the activity through the captured target.
    btnWritecommentView.setOnClickListener(null);
    btnWritecommentView = null;
  }
}
