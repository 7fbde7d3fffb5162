/*
 * Loads a paged list of health-book measurements for one type and date range and drives
 * HealthBookItemsView with it. Page numbers are pushed into a PublishSubject, and switchMapSingle
 * turns each one into a manager request. A response for page 1 replaces the list and a later page
 * is appended to it, and the in-memory measurements list mirrors what the view shows. Confirmed
 * deletes and edits change that list by position, and picking a new date range resets paging and
 * reloads from page 1. setMeasurementsType must be called with a non-null type before any page is
 * requested, since requests use measurementsType!!.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.items

import io.torbenia.pandoratest.manager.HealthBookManagerImpl
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.date_range.All
import io.torbenia.pandoratest.ui.fragment.date_range.DateRange
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class HealthBookItemsPresenter(private val healthBookManager: HealthBookManagerImpl) :
    BasePresenter<HealthBookItemsView>() {

    /**
     * Recreated on every attach and disposed on detach, so the paging subscription and delete
     * calls exist only while a view is attached.
     */
    private var disposable: CompositeDisposable? = null
    private val measurements = mutableListOf<HealthBookItem>()
    private var loading = false
    private var measurementsType: HealthBookType? = null
    /**
     * Last page number returned by the server; -1 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    private var page = -1
    var dateRange: DateRange = All
    private val subject = PublishSubject.create<Int>()

    override fun onAttached(view: HealthBookItemsView) {
        disposable = CompositeDisposable()
        setupLoading()
        bindItems()
        if (page == undefinedPage) loadMoreActualItems()
    }

    private fun setupLoading() {
        // switchMapSingle disposes a still-running request when a new page number arrives, so a
        // stale response is never applied. The request's errors are turned into an empty list, so
        // one failed page does not end the subscription.
        disposable?.add(subject.switchMapSingle { page ->
            healthBookManager.getMeasurements(measurementsType!!, dateRange.fromDate, dateRange.toDate, page)
                .doOnSubscribe { loading = true }
                .doFinally { loading = false }
                .doOnSuccess { response ->
                    this@HealthBookItemsPresenter.page = response.pageNumber
                    // Page 1 replaces the list and later pages append; for example, pageNumber 2
                    // of pagesCount 3 appends with hasMore true.
                    if (this.page == firstPage) {
                        setItems(response.content ?: listOf(), response.hasMoreItems)
                    } else {
                        addItems(response.content ?: listOf(), response.hasMoreItems)
                    }
                }.map { it.content ?: listOf() }
                .doOnError { bindError() }
                .onErrorReturn { listOf<HealthBookItem>() }
                .let { executeWithProgress(it) }
        }.subscribe({}, {}))
    }

    private fun addItems(items: List<HealthBookItem>, hasMore: Boolean) {
        measurements.addAll(items)
        getView()?.addItems(items, hasMore)
        bindItems()
    }

    private fun bindError() {
        // An empty list gets the full error state, while a failed later page keeps the items on
        // screen and only reports the load error.
        if (measurements.isEmpty()) getView()?.showError()
        else getView()?.showLoadError()
    }

    override fun onDetached() {
        disposable?.dispose()
        super.onDetached()
    }

    fun setMeasurementsType(type: HealthBookType?) {
        this.measurementsType = type
    }

    fun setItems(
        items: List<HealthBookItem>?,
        hasMore: Boolean
    ) {
        measurements.clear()
        items?.let { measurements.addAll(it) }
        getView()?.setItems(measurements, hasMore)
        bindItems()
    }

    private fun bindItems() {
        if (measurements.isEmpty()) getView()?.showEmpty()
        else getView()?.showActualItems()
    }

    fun onClickItem(position: Int, item: HealthBookItem) {
        getView()?.openItem(position, item)
    }

    fun onClickEditItem(position: Int, item: HealthBookItem) {
        getView()?.editItem(position, item)
    }

    fun onClickDeleteItem(position: Int, item: HealthBookItem) {
        getView()?.confirmDeleteItem(position, item)
    }

    fun onDeleteItemConfirmed(position: Int?, item: HealthBookItem?) {
        if (position == null || position <= -1 || item == null) return
        deleteItem(position, item)
    }

    private fun deleteItem(position: Int, item: HealthBookItem) {
        // Items without an id are skipped without a request or message.
        val id = item.id ?: return
        disposable?.add(
            healthBookManager.deleteMeasurement(id)
                .let { executeWithProgress(it) }
                .subscribe({ isDeleted ->
                    if (isDeleted) onItemDeleted(position)
                }, {
                    getView()?.showDeleteItemError()
                })
        )
    }

    fun loadMoreActualItems() {
        // Stops overlapping page requests and loading while no view is attached.
        if (loading || getView() == null) return
        subject.onNext(
            if (page == undefinedPage) firstPage
            else page + 1
        )
    }

    fun onItemEdited(position: Int?, item: HealthBookItem?) {
        if (position == null || position <= -1 || item == null) return
        // position must be inside measurements. The list changes at once, while the view update
        // goes through executeWhenAttach.
        measurements[position] = item
        executeWhenAttach {
            getView()?.setItem(position, item)
            getView()?.notifyItemChanged()
        }
    }

    fun onItemDeleted(position: Int) {
        measurements.removeAt(position)
        getView()?.deleteItemAt(position)
        getView()?.notifyItemDeleteSuccessful()
        bindItems()
    }

    fun onClickDateRange() {
        getView()?.openDateRange(dateRange)
    }

    fun onPickDateRange(dateRange: DateRange?) {
        if (dateRange == null) return
        this.dateRange = dateRange
        invalidateItems()
    }

    private fun invalidateItems() {
        // Resetting loading lets loadMoreActualItems pass its guard even while an older request
        // runs, and switchMapSingle then discards that request.
        page = undefinedPage
        loading = false
        loadMoreActualItems()
    }

    private val ListResponse<*>.hasMoreItems: Boolean
        get() = pagesCount > pageNumber

    private val firstPage = 1

    private val undefinedPage = -1
}
