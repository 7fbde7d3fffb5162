/*
 * Scroll listener for a NestedScrollView that asks for the next page when the content's bottom
 * comes within one row of the viewport's bottom. loading starts true and hasMore false, so nothing
 * is requested until onLoaded(true) runs. Each trigger sets loading again, and the next onLoaded
 * clears it.
 */
package io.torbenia.pandoratest.ui.view;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

public abstract class EndlessNestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    private LinearLayoutManager linearLayoutManager;
    private boolean loading = true;
    private boolean hasMore;

    public EndlessNestedScrollListener() {
    }

    public void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        bindVisibleItems(v);
    }

    /**
     * diff is how much content remains below the visible area, and the threshold is the height of
     * the last view the layout manager has laid out. For example, 120 px left with a 150 px row
     * calls onLoadMore once.
     */
    public void bindVisibleItems(NestedScrollView v) {
        View view = v.getChildAt(v.getChildCount() - 1);
        int diff = (view.getBottom() - (v.getHeight() + v.getScrollY()));
        if (!loading && hasMore) {
            // With no layout manager set, or no laid-out rows, nothing is requested.
            if (linearLayoutManager != null && linearLayoutManager.getChildCount() > 0) {
                int visibleHeight = linearLayoutManager.getChildAt(linearLayoutManager.getChildCount() - 1).getHeight();

                if (diff < visibleHeight) {
                    loading = true;
                    onLoadMore();
                }
            }
        }
    }

    public void onLoaded(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public abstract void onLoadMore();
}
