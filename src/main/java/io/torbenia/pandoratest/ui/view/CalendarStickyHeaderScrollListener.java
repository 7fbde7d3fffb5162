/*
 * A RecyclerView scroll listener that, after each scroll callback, hands the list and a fixed
 * header view to the subclass's bindStickyHeader to update the header. getHeaderVisibility reports
 * the header's current visibility.
 */
package io.torbenia.pandoratest.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CalendarStickyHeaderScrollListener extends RecyclerView.OnScrollListener {

    private View mStickyHeader;

    public CalendarStickyHeaderScrollListener(View stickyHeader) {
        this.mStickyHeader = stickyHeader;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        bindStickyHeader(recyclerView, mStickyHeader);
    }

    public int getHeaderVisibility() {
        return mStickyHeader.getVisibility();
    }

    /**
     * RecyclerView also calls onScrolled with dx and dy of 0 after a layout pass changes the
     * visible range, so the header is rebound then too.
     */
    protected abstract void bindStickyHeader(RecyclerView recyclerView, View stickyHeader);

}
