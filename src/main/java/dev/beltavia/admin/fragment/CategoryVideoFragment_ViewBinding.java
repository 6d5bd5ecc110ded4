/*
 * Connects CategoryVideoFragment's list and swipe-refresh fields to views in the inflated layout,
 * and clears them again. The constructor runs inside ButterKnife.bind from onCreateView, and
 * unbind runs from onDestroyView.
 */
package dev.beltavia.admin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.beltavia.admin.R;

public class CategoryVideoFragment_ViewBinding implements Unbinder {
    private CategoryVideoFragment target;

    public CategoryVideoFragment_ViewBinding(CategoryVideoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or its view has another type, so
        // a wrong layout fails during onCreateView.
        target.rvVideoAnswered = Utils.findRequiredViewAsType(source, R.id.rv_video_answered, "field 'rvVideoAnswered'", RecyclerView.class);
        target.srVideoAnswered = Utils.findRequiredViewAsType(source, R.id.sr_video_answered, "field 'srVideoAnswered'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CategoryVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail the null check above.
        this.target = null;

        target.rvVideoAnswered = null;
        target.srVideoAnswered = null;
    }
}
