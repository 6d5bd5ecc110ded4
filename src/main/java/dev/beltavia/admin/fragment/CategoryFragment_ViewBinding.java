/*
 * Connects CategoryFragment's list and swipe-refresh fields to views in the inflated layout, and
 * detaches them again. The constructor runs during ButterKnife.bind in onCreateView, and unbind
 * runs from onDestroyView.
 */
package dev.beltavia.admin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout without these views fails at bind time.
        target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
        target.srCategories = Utils.findRequiredViewAsType(source, R.id.sr_categories, "field 'srCategories'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.rvCategories = null;
        target.srCategories = null;
    }
}
