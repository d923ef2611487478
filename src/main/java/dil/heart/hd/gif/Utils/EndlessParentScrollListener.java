/*
 * Turns scroll changes of a NestedScrollView into numbered page requests for a subclass, passing
 * the layout manager's item count along. The counter starts at 0 and is raised before the call, so
 * the first request is page 1.
 */
package dil.heart.hd.gif.Utils;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Listens to the scroll view that holds the grid and asks for the next page each time it reaches
 * its bottom.
 */
public abstract class EndlessParentScrollListener implements NestedScrollView.OnScrollChangeListener {
    private int currentPage = 0;
    private StaggeredGridLayoutManager layoutManager;

    public EndlessParentScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Bottom means scrollY is at least the content height minus the viewport height. With a
        // 3000 px child in a 1000 px view it fires from scrollY 2000. If the content is shorter
        // than the view, every change fires. Every further change that still lands at the bottom
        // asks for the next page again.
        if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            currentPage++;
            onLoadMore(currentPage, layoutManager.getItemCount());
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
