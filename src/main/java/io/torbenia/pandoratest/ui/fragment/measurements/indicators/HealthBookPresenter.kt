/*
 * Drives a screen of health measurement cards grouped by type. On attach it pushes the stored
 * order for the section and any cached items to the view, then loads targets followed by the first
 * page of every type. Item state per type is kept in parallel maps (items, last page, has-more
 * flag) that only addItems updates, and addItems also rebinds the view. Further pages are
 * requested by pushing a type into a subject whose concatMapSingle runs the loads one at a time.
 * Subscriptions live in a CompositeDisposable that is created on attach and disposed on detach.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.indicators

import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.manager.HealthBookManagerImpl
import io.torbenia.pandoratest.manager.MeasurementsManager
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class HealthBookPresenter(
    private val healthBookManager: HealthBookManagerImpl,
    private val measurementsManager: MeasurementsManager,
    private val storage: DataStorage
) : BasePresenter<HealthBookView>() {

    private val firstPage = 1

    /**
     * Refilled in place from storage, so the view always receives this same list instance.
     */
    private val measurementsOrder = mutableListOf<HealthBookType>()
    private val targetMeasurements = LinkedHashMap<HealthBookType, HealthBookTarget>()
    private val measurements = LinkedHashMap<HealthBookType, MutableList<HealthBookItem>>()
    private val hasNewMeasurements = LinkedHashMap<HealthBookType, Boolean>()
    /**
     * Last page loaded for each type. A missing entry counts as page 0, so the next load asks for
     * page 1.
     */
    private val pages = LinkedHashMap<HealthBookType, Int>()
    private val measurementsSubject = PublishSubject.create<HealthBookType>()
    private var disposables: CompositeDisposable? = null

    private var section: MeasurementsSection? = null
    private var targetInitialized = false
    private var errorLoading = false

    override fun onAttached(view: HealthBookView) {
        setupMeasurementsOrder(measurementsOrder)
        bindMeasurementsOrder()
        bindActualItems()
        // Must run before setupLoadMeasurements and loadData, which do nothing while disposables
        // is null. A new composite is needed because a disposed one disposes anything added to it
        // at once.
        disposables = CompositeDisposable()
        setupLoadMeasurements()
        loadData()
    }

    override fun onDetached() {
        disposables?.dispose()
        super.onDetached()
    }

    fun setSection(section: MeasurementsSection?) {
        this.section = section
        setupMeasurementsOrder(measurementsOrder)
        bindMeasurementsOrder()
    }

    private fun setupMeasurementsOrder(list: MutableList<HealthBookType>) {
        list.clear()
        list += getStoredMeasurementsOrder()
    }

    private fun setupLoadMeasurements() {
        disposables?.let { d ->
            val loadMeasurement: (HealthBookType) -> Single<List<HealthBookItem>> = { type ->
                val nextPage = (pages[type] ?: 0) + 1
                healthBookManager.getMeasurements(type, null, null, nextPage)
                    .doOnSuccess { list ->
                        addItems(type, list.content.orEmpty(), list.pageNumber, list.hasNewMeasurements)
                    }
                    .map { it.content.orEmpty() }
                    .doOnError { processException(it) }
                    .onErrorReturnItem(emptyList())
            }
            // Page loads for emitted types run strictly in order. Each load turns errors into an
            // empty list, so the subject stream keeps running. For example, if page 3 fails, pages
            // stays at 2 and the next request for that type asks for page 3 again.
            val disposable = measurementsSubject.concatMapSingle(loadMeasurement).subscribe({}, {})
            d.add(disposable)
        }
    }

    private fun loadData() {
        if (view != null) {
            disposables?.let { d ->
                val disposable = loadTarget()
                    .doFinally {
                        pages.clear()
                        measurements.clear()
                    }
                    .flatMap {
                        // Each map entry is taken as the first page of its type with the has-more
                        // flag forced to true. Loading more stays offered until a paged response
                        // reports the last page.
                        measurementsManager.getAllMeasurements()
                            .flatMapObservable { map -> Observable.fromIterable(map.entries) }
                            .doOnNext { entry ->
                                addItems(entry.key, entry.value, firstPage, true)
                            }
                            .toList()
                    }
                    .executeWithProgress()
                    .doOnSubscribe { errorLoading = false }
                    .doOnError { errorLoading = true }
                    .doFinally { if (errorLoading) view?.showError() else view?.showContent() }
                    .subscribe({}, { processException(it) })
                d.add(disposable)
            }
        }
    }

    private fun addItems(
        type: HealthBookType,
        items: List<HealthBookItem>,
        page: Int,
        hasMoreMeasurements: Boolean
    ) {
        // Page 1 replaces a type's list, while later pages append to it. For example, page 1 with
        // 10 items and then page 2 with 10 items gives 20 items; a new page 1 resets the list to
        // its own items.
        pages[type] = page
        hasNewMeasurements[type] = hasMoreMeasurements
        val list = measurements.getOrPut(type) { mutableListOf() }
        if (page == firstPage) {
            list.clear()
        }
        list += items
        view?.bindActualItems(type, list, hasMoreMeasurements)
    }

    private fun loadTarget(): Single<Boolean> {
        // Only the health book section fetches targets. Other sections get an empty map, which
        // still sets targetInitialized.
        val loadTarget = if (section == MeasurementsSection.HEALTH_BOOK) healthBookManager.getTarget()
        else Single.just(mapOf<HealthBookType, HealthBookTarget>())
        // A failed target fetch sets errorLoading but yields an empty map, so measurements still
        // load. The doOnSubscribe reset in loadData runs before this, so the screen ends in
        // showError.
        return loadTarget
            .doOnSuccess { targetInitialized = true }
            .doOnError { errorLoading = true }
            .onErrorReturnItem(mapOf())
            .doOnSuccess { setTarget(it) }
            .map { true }
    }

    private fun setTarget(target: Map<HealthBookType, HealthBookTarget>?) {
        targetMeasurements.clear()
        target?.let { targetMeasurements.putAll(target) }
        bindTarget()
    }

    private fun bindTarget() {
        view?.bindTarget(targetMeasurements)
    }

    private fun bindActualItems() {
        measurementsOrder.forEach { type ->
            view?.bindActualItems(type, getMeasurements(type), hasNewMeasurements[type] ?: false)
        }
    }

    private fun bindMeasurementsOrder() {
        view?.bindMeasurementsOrder(measurementsOrder)
    }

    /**
     * Unknown types give an empty list, and nothing is stored for them.
     */
    private fun getMeasurements(type: HealthBookType) = measurements.getOrElse(type, { listOf() })

    fun onClickMeasurements(type: HealthBookType) {
        val measurements = getMeasurements(type)
        // If no page was loaded yet, the page passed is firstPage.
        view?.openMeasurements(type, getTarget(type), measurements, pages[type] ?: firstPage)
    }

    fun onClickRetry() {
        pages.clear()
        loadData()
    }

    /**
     * A missing target becomes one with null values and is cached, so later calls return that same
     * object.
     */
    private fun getTarget(type: HealthBookType): HealthBookTarget =
        targetMeasurements.getOrElse(type, { getHealthBookTarget(type).also { targetMeasurements[type] = it } })

    fun onClickChangeOrder() {
        section?.let { view?.openMeasurementsOrder(it) }
    }

    private fun getHealthBookTarget(type: HealthBookType) =
        HealthBookTarget(type, null, null, null)

    fun loadMoreMeasurements(type: HealthBookType) {
        // Requests made while no view is attached are dropped.
        if (view != null) measurementsSubject.onNext(type)
    }

    fun onItemsChanged(type: HealthBookType) = Unit

    fun onTargetChanged(type: HealthBookType, target: HealthBookTarget) {
        // The new target is only cached here and is not rebound to the view.
        targetMeasurements[type] = target
    }

    /**
     * More pages exist while pageNumber is below pagesCount: page 2 of 5 gives true, page 5 of 5
     * gives false.
     */
    private val ListResponse<*>.hasNewMeasurements: Boolean
        get() = pagesCount > pageNumber

    private fun getStoredMeasurementsOrder(): List<HealthBookType> {
        // A null section, or a section not listed here, gives an empty order.
        return when (section) {
            MeasurementsSection.HEALTH_BOOK -> storage.healthBookOrder
            MeasurementsSection.PREGNANCY -> storage.pregnancyMeasurementsOrder
            MeasurementsSection.ONCOLOGY -> storage.oncologyMeasurementsOrder
            else -> null
        } ?: emptyList()
    }
}
