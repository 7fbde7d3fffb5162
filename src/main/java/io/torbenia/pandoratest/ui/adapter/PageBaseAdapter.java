/*
 * Base adapter that loads data page by page as a RecyclerView scrolls. setupRecyclerView attaches
 * an endless scroll listener whose loadMore asks the Listener for the page after pageNumber,
 * passing a LoadCallback. That callback routes the result back into onLoadFinished or
 * onLoadFailed. Those methods update the counters, re-enable the scroll listener, and pass the
 * data to addItems. Pair each setupRecyclerView with releaseRecyclerView.
 */
package io.torbenia.pandoratest.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener;

import java.util.List;

public abstract class PageBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseAdapter<T, VH> {

    /**
     * Starting at page 0 of 1 means the first loadMore requests page 1.
     */
    private int pageNumber = 0;
    private int pageCount = 1;

    private Listener<T> listener;
    private EndlessRecyclerScrollListener endlessRecyclerScrollListener;

    public void setLoadListener(Listener<T> listener) {
        this.listener = listener;
    }

    public void setupRecyclerView(RecyclerView recyclerView, LinearLayoutManager llm) {
        // A new listener is built on every call, bound to the given layout manager.
        endlessRecyclerScrollListener = new EndlessRecyclerScrollListener(llm){
            @Override
            public void loadMore() {
                if (listener != null && pageCount > pageNumber){
                    listener.onLoadStarted(pageNumber + 1, new LoadCallback<T>() {
                        @Override
                        public void onLoadFinished(int pageNumber, int pageCount, List<T> data) {
                            PageBaseAdapter.this.onLoadFinished(pageNumber, pageCount, data);
                        }

                        @Override
                        public void onLoadFailed() {
                            PageBaseAdapter.this.onLoadFailed();
                        }
                    });
                }
            }
        };
        recyclerView.addOnScrollListener(endlessRecyclerScrollListener);
    }

    public void releaseRecyclerView(RecyclerView recyclerView) {
        if (endlessRecyclerScrollListener != null){
            recyclerView.removeOnScrollListener(endlessRecyclerScrollListener);
            endlessRecyclerScrollListener = null;
        }
    }

    public void onLoadFinished(int pageNumber, int pageCount, List<T> data){
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
        if (endlessRecyclerScrollListener != null) {
            // The listener is told whether pages remain before the data is added; the null check
            // covers results that arrive after releaseRecyclerView.
            endlessRecyclerScrollListener.onLoaded(pageCount > pageNumber);
        }
        addItems(data);
    }

    public void onLoadFailed() {
        if (endlessRecyclerScrollListener != null) {
            // The counters are left unchanged after a failure, so the next scroll retries the same
            // page number.
            endlessRecyclerScrollListener.onLoaded(pageCount > pageNumber);
        }
    }

    public boolean hasMoreItems(){
        return pageCount > pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public interface Listener<T> {

        void onLoadStarted(int pageNumber, LoadCallback<T> callback);
    }

    public interface LoadCallback<T> {
        void onLoadFinished(int pageNumber, int pageCount, List<T> data);
        void onLoadFailed();
    }
}
