/*
 * Connects the five views of a ViewMoreQuestionListAdapter question row to the holder's fields
 * when the holder calls ButterKnife.bind, and sets them back to null in unbind. Each lookup uses
 * findRequiredViewAsType, which throws if the id is not in the row layout or the view has another
 * type, naming the field in its message. unbind works once: it drops target first, so a second
 * call finds it null and throws IllegalStateException.
 */
package dev.beltavia.admin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class ViewMoreQuestionListAdapter$FeedListViewHolder_ViewBinding implements Unbinder {
  private ViewMoreQuestionListAdapter.FeedListViewHolder target;

  @UiThread
  public ViewMoreQuestionListAdapter$FeedListViewHolder_ViewBinding(
      ViewMoreQuestionListAdapter.FeedListViewHolder target, View source) {
    this.target = target;

    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    target.tvAnsweredQuestion = Utils.findRequiredViewAsType(source, R.id.tv_answered_question, "field 'tvAnsweredQuestion'", LatoTextViewRegular.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", LatoTextViewRegular.class);
    target.tvTotalViews = Utils.findRequiredViewAsType(source, R.id.tv_total_views, "field 'tvTotalViews'", LatoTextViewRegular.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMoreQuestionListAdapter.FeedListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoImg = null;
    target.tvAnsweredQuestion = null;
    target.tvCategory = null;
    target.tvTotalViews = null;
    target.ivMenu = null;
  }
}
