/*
 * Sets and clears CategoryQuestionsActivity's bound view fields. The one-argument constructor
 * searches the window's decor view, the two-argument one searches the given view, and each lookup
 * fails when a required id is missing or its view has the wrong type.
 */
package dev.beltavia.admin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoryQuestionsActivity_ViewBinding implements Unbinder {
  private CategoryQuestionsActivity target;

  public CategoryQuestionsActivity_ViewBinding(CategoryQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryQuestionsActivity_ViewBinding(CategoryQuestionsActivity target, View source) {
    this.target = target;

    target.rvCategoryQuestions = Utils.findRequiredViewAsType(source, R.id.rv_category_questions, "field 'rvCategoryQuestions'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CategoryQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws IllegalStateException instead of clearing
    // the fields twice.
    this.target = null;

    target.rvCategoryQuestions = null;
    target.swipeRefreshLayout = null;
    target.tbToolbar = null;
  }
}
