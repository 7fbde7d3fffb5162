/*
 * Shows one health-book measurement type by loading its measurements page by page from the
 * manager, keeping them in a local list and passing that list with a has-more flag to the attached
 * view. Page requests go through a subject that handles one request at a time, so each response
 * updates the page counter and the list in order. Page one replaces the list and later pages are
 * appended. The subscription is made on attach and disposed on detach, and report downloads are
 * added to the same container. A downloaded report file is kept and reused for later shares.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.indicator

import io.torbenia.pandoratest.manager.HealthBookManagerImpl
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class HealthBookTypePresenter(
    private val healthBookManager: HealthBookManagerImpl
) : BasePresenter<HealthBookTypeView>() {

    var type: HealthBookType? = null
    var target: HealthBookTarget? = null
    val firstPage = 1
    private val undefinedPage = -1
    /**
     * Starts at undefinedPage (-1), meaning nothing has loaded yet, so the next request asks for
     * firstPage instead of page + 1.
     */
    var page = undefinedPage
    private val measurements = mutableListOf<HealthBookItem>()
    /**
     * Stays true until a response says otherwise, so bindItems reports more items before the first
     * page arrives.
     */
    private var hasNewMeasurements = true
    private val loadMoreSubject = PublishSubject.create<Int>()
    private var disposables: CompositeDisposable? = null
    private var report: File? = null

    /**
     * Read again by the view after each bindItems, because bindItems calls invalidateOptionsMenu.
     */
    val isShareEnabled: Boolean
        get() = measurements.isNotEmpty()

    /**
     * setupLoadMore must run before loadMoreMeasurements, because a PublishSubject drops any page
     * number sent while nothing is subscribed.
     */
    override fun onAttached(view: HealthBookTypeView) {
        setupLoadMore()
        type?.let(view::bindType)
        view.bindTarget(target)
        bindItems()
        // On a later attach with pages already loaded, the current list is shown without fetching
        // again.
        if (page == undefinedPage) {
            loadMoreMeasurements()
        }
    }

    private fun setupLoadMore() {
        val disposables = CompositeDisposable()
        // concatMapSingle starts the next page request only after the previous one finishes, so
        // pages are appended in order. A failed request becomes an empty list, so the chain never
        // ends and later pages can still be requested.
        val subscription = loadMoreSubject
            .concatMapSingle { page ->
                healthBookManager.getMeasurements(type!!, null, null, page)
                    .doOnSuccess { response ->
                        this.page = response.pageNumber
                        hasNewMeasurements = response.hasMoreMeasurements
                        // For example, a response with pageNumber 1 (after invalidateItems, say)
                        // clears the old list first, while pageNumber 2 appends to it.
                        if (this.page == firstPage) {
                            measurements.clear()
                        }
                        measurements.addAll(response.content ?: emptyList())
                    }
                    .map { it.content }
                    .onErrorReturnItem(emptyList())
            }
            .subscribe({ bindItems() }, {})
        disposables.add(subscription)
        this.disposables = disposables
    }

    /**
     * Replaces the list but leaves page and hasNewMeasurements as they are.
     */
    fun setItems(items: List<HealthBookItem>?) {
        measurements.clear()
        if (items != null) {
            measurements.addAll(items)
        }
        bindItems()
    }

    private fun bindItems() {
        view?.apply {
            bindItems(measurements, hasNewMeasurements)
            invalidateOptionsMenu()
        }
    }

    fun onClickAddValue() {
        type?.let { view?.openNewValue(it) }
    }

    fun onClickAllValues() {
        type?.let { view?.openAllValues(it, measurements) }
    }

    fun onClickEditTargetValue() {
        type?.let {
            if (it === HealthBookType.PRESSURE) {
                view?.editTargetPressure(target)
            } else {
                view?.editTargetValue(it, target)
            }
        }
    }

    fun onClickShare() {
        view?.run {
            // A report that was already downloaded is shared at once. Otherwise an existing
            // permission goes straight to the grant path.
            report?.let { shareReport(it) } ?: run {
                if (hasWriteExternalPermission()) {
                    onGrantWriteExternalPermission()
                } else {
                    requestWriteExternalPermission()
                }
            }
        }
    }

    fun onGrantWriteExternalPermission() = executeWhenAttach {
        // Checks the permission again, since this is also the path taken after a permission
        // request.
        if (view?.hasWriteExternalPermission() == true) {
            report?.let { view?.shareReport(it) } ?: downloadReport()
        }
    }

    /**
     * Does nothing unless type is set and disposables exists, which needs at least one attach.
     */
    private fun downloadReport() {
        type?.let { type ->
            disposables?.let { disposables ->
                disposables.add(
                    healthBookManager.downloadReport(type)
                        .doOnSubscribe { showProgress() }
                        .doFinally { hideProgress() }
                        .subscribe({ report ->
                            hideProgress()
                            this.report = report
                            view?.shareReport(report)
                        }) { processException(it) }
                )
            }
        }
    }

    fun loadMoreMeasurements() {
        if (view != null) {
            // Ignored while no view is attached. With page 3 loaded, for example, this requests
            // page 4.
            loadMoreSubject.onNext(if (page == undefinedPage) firstPage else page + 1)
        }
    }

    fun onTargetChanged(target: HealthBookTarget?) {
        this.target = target
        executeWhenAttach {
            view?.bindTarget(target)
            if (target != null) {
                type?.let { view?.notifyTargetChanged(it, target) }
            }
        }
    }

    /**
     * A null item is ignored. Otherwise the list is sorted newest date first after the item is
     * added.
     */
    fun onItemAdded(item: HealthBookItem?) {
        item?.let {
            measurements.add(it)
            if (measurements.size > 1) {
                measurements.sortByDescending { item -> item.date }
            }
            bindItems()
            notifyItemsChanged()
        }
    }

    override fun onDetached() {
        disposables?.dispose()
        super.onDetached()
    }

    /**
     * Resetting page makes the next request ask for page 1, and that response clears the list.
     */
    fun invalidateItems() {
        page = undefinedPage
        loadMoreMeasurements()
        notifyItemsChanged()
    }

    private fun notifyItemsChanged() {
        executeWhenAttach { type?.let { view?.notifyItemsChanged(it) } }
    }

    // True while pages remain after the current one
    private val ListResponse<*>.hasMoreMeasurements: Boolean
        get() = pagesCount > pageNumber
}
