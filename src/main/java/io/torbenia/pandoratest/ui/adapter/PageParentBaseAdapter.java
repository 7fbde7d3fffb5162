/*
 * Base adapter for a RecyclerView nested inside a NestedScrollView, where paging is driven by the
 * outer scroll view's scroll changes instead of the list's own. One EndlessNestedScrollListener
 * lives as long as the adapter: setupViews gives it a layout manager and registers it on the
 * scroll view, and releaseViews undoes both. Loading follows a Listener and LoadCallback round
 * trip back into onLoadFinished or onLoadFailed. Each data change first schedules a one-time
 * layout callback that asks the scroll listener to re-check the visible rows once the new rows are
 * laid out.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.ui.view.EndlessNestedScrollListener;
import io.torbenia.pandoratest.util.UIUtils;

import java.util.List;

public abstract class PageParentBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseAdapter<T, VH> {

    private RecyclerView mRecyclerView;
    private NestedScrollView mScrollView;
    private int mPageNumber = 0;
    private int mPageCount = 1;

    private Listener<T> mListener;
    /**
     * Requests page mPageNumber + 1 only while a listener is set and mPageCount exceeds
     * mPageNumber; starting from page 0 of 1, the first request is page 1.
     */
    private final EndlessNestedScrollListener mScrollListener = new EndlessNestedScrollListener() {
        @Override
        public void onLoadMore() {
            if (mListener != null && mPageCount > mPageNumber){
                mListener.onLoadStarted(mPageNumber + 1, new LoadCallback<T>() {
                    @Override
                    public void onLoadFinished(int pageNumber, int pageCount, List<T> data) {
                        PageParentBaseAdapter.this.onLoadFinished(pageNumber, pageCount, data);
                    }

                    @Override
                    public void onLoadFailed() {
                        PageParentBaseAdapter.this.onLoadFailed();
                    }
                });
            }
        }
    };

    public void setLoadListener(Listener<T> listener) {
        mListener = listener;
    }

    public void setupViews(NestedScrollView scrollView, RecyclerView recyclerView, LinearLayoutManager llm) {
        mScrollView = scrollView;
        mRecyclerView = recyclerView;
        mScrollListener.setLayoutManager(llm);
        mScrollView.setOnScrollChangeListener(mScrollListener);
    }

    public void releaseViews() {
        mRecyclerView = null;
        if (mScrollView != null) {
            // The cast selects NestedScrollView's own setOnScrollChangeListener overload, since
            // passing a bare null would match more than one.
            mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            mScrollView = null;
        }
        mScrollListener.setLayoutManager(null);
    }

    public void onLoadFinished(int pageNumber, int pageCount, List<T> data){
        mPageNumber = pageNumber;
        mPageCount = pageCount;
        mScrollListener.onLoaded(pageCount > pageNumber);
        // This goes through the overridden addItems, so the new page also schedules a visible-row
        // check.
        addItems(data);
    }

    @Override
    public void addItems(List<T> items) {
        waitChanges();
        super.addItems(items);
    }

    @Override
    public void addItem(int position, T item) {
        waitChanges();
        super.addItem(position, item);
    }

    @Override
    public void setItems(List<T> items) {
        waitChanges();
        super.setItems(items);
    }

    /**
     * Registers the layout callback before the data change, so it runs on the layout pass that
     * follows the change. Every call adds its own callback, and each one removes itself.
     */
    private void waitChanges() {
        if (mRecyclerView != null) {
            // The RecyclerView is copied to a local so the callback can still unregister itself
            // even if releaseViews clears mRecyclerView first.
            final RecyclerView recyclerView = mRecyclerView;
            //waiting data changed
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    UIUtils.removeOnGlobalLayoutListener(recyclerView, this);
                    // The check is skipped when the views have been released before layout
                    // happens.
                    if (mScrollView != null) {
                        mScrollListener.bindVisibleItems(mScrollView);
                    }
                }
            });
        }
    }

    public void onLoadFailed() {
        // The counters stay the same, so the next scroll past the end retries the same page.
        mScrollListener.onLoaded(mPageCount > mPageNumber);
    }

    public boolean hasMoreItems(){
        return mPageCount > mPageNumber;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public interface Listener<T> {

        void onLoadStarted(int pageNumber, LoadCallback<T> callback);
    }

    public interface LoadCallback<T> {
        void onLoadFinished(int pageNumber, int pageCount, List<T> data);
        void onLoadFailed();
    }
}
