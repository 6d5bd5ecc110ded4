/*
 * Fills the six view fields of a comment row holder from the row's view, and empties them on
 * unbind. The constructor finds each id under the given source view and casts it to the field's
 * type. unbind can run only once, because it clears its own target reference first and throws on
 * any later call.
 */
package dev.beltavia.admin.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class AnswerCommentsAdapter$AnswerCommentsViewHolder_ViewBinding implements Unbinder {
  private AnswerCommentsAdapter.AnswerCommentsViewHolder target;

  public AnswerCommentsAdapter$AnswerCommentsViewHolder_ViewBinding(
      AnswerCommentsAdapter.AnswerCommentsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the row layout or the view has another type; the
    // quoted text names the field in that error.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", LatoTextViewBold.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", LatoTextViewRegular.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", LatoTextViewRegular.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", LatoTextViewRegular.class);
    target.tvShowMoreReplies = Utils.findRequiredViewAsType(source, R.id.tv_show_more_replies, "field 'tvShowMoreReplies'", LatoTextViewRegular.class);
  }

  @Override
  public void unbind() {
    AnswerCommentsAdapter.AnswerCommentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvComments = null;
    target.tvReply = null;
    target.tvShowMoreReplies = null;
  }
}
