/*
 * Declares the callbacks HealthBookItemsPresenter uses to render paged health-book items, to show
 * the empty, error and load-error states, and to route open, edit, delete and date-range actions
 * to the screen.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.items

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.ui.base.BaseView
import io.torbenia.pandoratest.ui.fragment.date_range.DateRange

interface HealthBookItemsView : BaseView {
    fun bindActualItems(list: List<HealthBookItem>)
    fun bindHasMoreActualItems(hasMore: Boolean)
    fun openItem(position: Int, item: HealthBookItem)
    fun editItem(position: Int, item: HealthBookItem)
    fun confirmDeleteItem(position: Int, item: HealthBookItem)
    fun deleteItemAt(position: Int)
    fun setItem(position: Int, item: HealthBookItem)
    /**
     * Replaces the whole list for page 1, while addItems appends a later page; hasMore tells
     * whether another page exists.
     */
    fun setItems(items: List<HealthBookItem>, hasMore: Boolean)
    fun addItems(list: List<HealthBookItem>, hasMore: Boolean)
    fun showActualItems()
    fun showEmpty()
    fun showError()
    fun openDateRange(dateRange: DateRange)
    fun notifyItemChanged()
    fun notifyItemDeleteSuccessful()
    fun showLoadError()
    fun showDeleteItemError()
}
