/*
 * Binds the question screen's views and clicks. The constructor finds each required view under the
 * source root, casts it, and stores it in the matching Activity field. The comments icon, View
 * more text and record button get debounced listeners that call onViewClicked. unbind clears those
 * fields and removes the listeners, and it may run only once.
 */
package dev.beltavia.admin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.beltavia.admin.custom.LatoTextViewBold;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private QuestionDetailsActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View clickableIvComments;

  private View clickableTvViewMore;

  private View clickableFabPostvideo;

  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws at bind time and names the field in the
    // message.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", LatoTextViewRegular.class);
    target.rvRelatedVideos = Utils.findRequiredViewAsType(source, R.id.rv_related_videos, "field 'rvRelatedVideos'", RecyclerView.class);
    target.rvUserslist = Utils.findRequiredViewAsType(source, R.id.rv_userslist, "field 'rvUserslist'", RecyclerView.class);
    target.tvTotalViews = Utils.findRequiredViewAsType(source, R.id.tv_total_views, "field 'tvTotalViews'", LatoTextViewRegular.class);
    // One lookup serves both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_comments, "field 'ivComments' and method 'onViewClicked'");
    target.ivComments = Utils.castView(view, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    clickableIvComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more, "field 'tvViewMore' and method 'onViewClicked'");
    target.tvViewMore = Utils.castView(view, R.id.tv_view_more, "field 'tvViewMore'", LatoTextViewRegular.class);
    clickableTvViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", LatoTextViewRegular.class);
    target.tvRelatedVideos = Utils.findRequiredViewAsType(source, R.id.tv_related_videos, "field 'tvRelatedVideos'", LatoTextViewRegular.class);
    target.tvTotalcomments = Utils.findRequiredViewAsType(source, R.id.tv_totalcomments, "field 'tvTotalcomments'", LatoTextViewBold.class);
    // The record button has a click handler but no field, so it is only kept for unbinding.
    view = Utils.findRequiredView(source, R.id.fab_postvideo, "method 'onViewClicked'");
    clickableFabPostvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailsActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.rvRelatedVideos = null;
    target.rvUserslist = null;
    target.tvTotalViews = null;
    target.ivComments = null;
    target.tvViewMore = null;
    target.tvNoData = null;
    target.tvRelatedVideos = null;
    target.tvTotalcomments = null;

    // Removing the listeners stops these views from calling back into the Activity after
    // unbinding.
    clickableIvComments.setOnClickListener(null);
    clickableIvComments = null;
    clickableTvViewMore.setOnClickListener(null);
    clickableTvViewMore = null;
    clickableFabPostvideo.setOnClickListener(null);
    clickableFabPostvideo = null;
  }
}
