/*
 * Looks up five child views of a question card by resource ID and stores them in the holder's
 * fields, then clears those fields on request. The constructor does every lookup at once; each one
 * throws, naming the field, if the ID is missing or the view has another type. unbind() runs only
 * once: it drops its holder reference before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package dev.beltavia.admin.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class QuestionRelatedVideosAdapter$FeedListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here is how a repeated unbind is
   * detected.
   */
  private QuestionRelatedVideosAdapter.FeedListViewHolder target;

  @UiThread
  public QuestionRelatedVideosAdapter$FeedListViewHolder_ViewBinding(
      QuestionRelatedVideosAdapter.FeedListViewHolder target, View source) {
    this.target = target;

    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    target.tvAnsweredQuestion = Utils.findRequiredViewAsType(source, R.id.tv_answered_question, "field 'tvAnsweredQuestion'", LatoTextViewRegular.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", LatoTextViewRegular.class);
    target.tvTotalViews = Utils.findRequiredViewAsType(source, R.id.tv_total_views, "field 'tvTotalViews'", LatoTextViewRegular.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionRelatedVideosAdapter.FeedListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoImg = null;
    target.tvAnsweredQuestion = null;
    target.tvCategory = null;
    target.tvTotalViews = null;
    target.ivMenu = null;
  }
}
