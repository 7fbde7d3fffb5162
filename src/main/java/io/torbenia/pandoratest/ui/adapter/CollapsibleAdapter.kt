/*
 * While collapsed, the visible row count is capped at collapseCount; otherwise every item is
 * shown.
 */
package io.torbenia.pandoratest.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

abstract class CollapsibleAdapter<T, VH : RecyclerView.ViewHolder> : BaseAdapter<T, VH>() {

    /**
     * Notifies only on a real change, so repeated setCollapsed(true) calls cause no rebind.
     */
    var isCollapsed = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var collapseCount = 0
        private set

    /**
     * The JVM name avoids a clash with the generated property setter, which has the same
     * signature.
     */
    @JvmName("setCollapsedFn")
    fun setCollapsed(value: Boolean) {
        isCollapsed = value
    }

    fun toggle() {
        isCollapsed = !isCollapsed
    }

    /**
     * Changing the count does not notify on its own; it takes effect on the next refresh, such as
     * a toggle.
     */
    var collapsingVisibleCount: Int
        get() = collapseCount
        set(value) {
            collapseCount = value
        }

    @JvmName("setCollapsingVisibleCountFn")
    fun setCollapsingVisibleCount(value: Int) {
        collapsingVisibleCount = value
    }

    override fun getItemCount(): Int {
        return if (isCollapsed) {
            // With 10 items and collapseCount 3, the collapsed adapter shows 3 rows; with the
            // default count of 0 it shows none.
            min(collapseCount, super.getItemCount())
        } else {
            super.getItemCount()
        }
    }

    fun getValuesCount(): Int {
        return super.getItemCount()
    }

}
