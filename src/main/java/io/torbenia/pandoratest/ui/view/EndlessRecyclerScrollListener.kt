/*
 * Calls loadMore once scrolling brings the list within two items of its end, then waits for
 * onLoaded before calling it again.
 */
package io.torbenia.pandoratest.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessRecyclerScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    companion object {
        private const val VISIBLE_THRESHOLD = 2 // Загружать данные когда останется 2 элемента
    }

    private var hasMore = false
    /**
     * Starts true so nothing loads before the first onLoaded call.
     */
    var isLoading = true

    /**
     * With 20 items and item 18 last visible, 18 + 2 >= 20, so the bottom counts as reached.
     */
    private val isBottom: Boolean
        get() = layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= layoutManager.itemCount

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (!isLoading && hasMore && isBottom) {
            isLoading = true
            loadMore()
        }
    }

    fun onLoaded(hasMore: Boolean) {
        this.hasMore = hasMore
        isLoading = false
    }

    abstract fun loadMore()
}
