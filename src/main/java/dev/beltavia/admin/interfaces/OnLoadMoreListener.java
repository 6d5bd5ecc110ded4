/*
 * Callback fired when the list should request its next page.
 */
package dev.beltavia.admin.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
