/*
 * Assigns the four view fields of a category row holder by id from the row view, and clears them
 * on unbind. unbind first drops its own target reference, so a second call throws instead of
 * clearing twice.
 */
package dev.beltavia.admin.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dev.beltavia.admin.R;
import dev.beltavia.admin.custom.LatoTextViewRegular;

public class CategoriesAdapter$FeedListViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.FeedListViewHolder target;

  public CategoriesAdapter$FeedListViewHolder_ViewBinding(
      CategoriesAdapter.FeedListViewHolder target, View source) {
    this.target = target;

    target.ivCatImage = Utils.findRequiredViewAsType(source, R.id.iv_cat_image, "field 'ivCatImage'", CircleImageView.class);
    target.tvCatName = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'tvCatName'", LatoTextViewRegular.class);
    target.tvNumQuestions = Utils.findRequiredViewAsType(source, R.id.tv_num_questions, "field 'tvNumQuestions'", LatoTextViewRegular.class);
    // llCategories is the row container that CategoriesAdapter attaches its tap listener to. Like
    // the other views, it must exist in the layout with this type, or the constructor throws.
    target.llCategories = Utils.findRequiredViewAsType(source, R.id.ll_categories, "field 'llCategories'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.FeedListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCatImage = null;
    target.tvCatName = null;
    target.tvNumQuestions = null;
    target.llCategories = null;
  }
}
