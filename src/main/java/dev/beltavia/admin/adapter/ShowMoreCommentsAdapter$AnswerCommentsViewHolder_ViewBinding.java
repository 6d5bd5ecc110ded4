/*
 * Binds the avatar, name, time, comment text and reply views of one comment row to the fields of
 * an AnswerCommentsViewHolder, and unbind later clears those fields and the held holder.
 */
package dev.beltavia.admin.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class ShowMoreCommentsAdapter$AnswerCommentsViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private ShowMoreCommentsAdapter.AnswerCommentsViewHolder target;

  public ShowMoreCommentsAdapter$AnswerCommentsViewHolder_ViewBinding(ShowMoreCommentsAdapter.AnswerCommentsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, and the quoted text names the field in that error.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", LatoTextViewBold.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", LatoTextViewRegular.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", LatoTextViewRegular.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", LatoTextViewRegular.class);
  }

  @Override
  public void unbind() {
    ShowMoreCommentsAdapter.AnswerCommentsViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvComments = null;
    target.tvReply = null;
  }
}
