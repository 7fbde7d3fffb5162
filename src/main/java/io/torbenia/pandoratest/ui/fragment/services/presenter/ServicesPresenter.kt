/*
 * Loads services for the selected type and shows them grouped by start day, with a header item
 * before each group. Two flags steer bindServices: `initialized` false means reload from the
 * manager for the current type, `filtered` false means re-run filtering on the cached list, and
 * otherwise the cached result is just shown. Changes to the type, filter, query or a confirmation
 * clear the right flag and call bindServices. attach must run first because it creates the
 * disposable container used by every load.
 */
package io.torbenia.pandoratest.ui.fragment.services.presenter

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.manager.ServicesManager
import io.torbenia.pandoratest.model.service.Confirmation
import io.torbenia.pandoratest.model.service.ServiceItem
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.services.Filter
import io.torbenia.pandoratest.ui.fragment.services.view.ServicesView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

class ServicesPresenter(
    private val servicesManager: ServicesManager,
    private val pregnancyManager: PregnancyManager
) : BasePresenter<ServicesView>() {
    /**
     * allServices caches the last unfiltered load; filteredServices holds the grouped,
     * header-interleaved list handed to the view.
     */
    private val allServices = arrayListOf<ServiceItem>()
    private val filteredServices = arrayListOf<ServiceItem>()

    /**
     * Recreated on each attach and disposed on detach, so requests still running when the view
     * detaches are cancelled.
     */
    private lateinit var disaposables: CompositeDisposable

    var query: String? = null
    private var type: ServiceItem.Type? = null

    var servicesType: ServiceItem.Type?
        get() = type
        set(value) {
            // A new type clears both flags so the next bind reloads from the matching manager,
            // while setting the same type again does nothing.
            if (type != value) {
                type = value
                initialized = false
                filtered = false
                bindServices()
            }
        }

    private val filter = Filter()

    val filterHasData: Boolean
        get() = filter.hasData

    val filterSize: Int
        get() = filter.count

    /**
     * The pattern keeps only the day, so two items on the same day at different hours share one
     * group key and one header.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    private var initialized = false
    private var filtered = false

    override fun attach(view: ServicesView) {
        super.attach(view)

        disaposables = CompositeDisposable()

        bindServices()
    }

    override fun detach() {
        disaposables.dispose()

        super.detach()
    }

    fun onServicesFilterChanged(filter: Filter) {
        // Only `filtered` is cleared, because the loaded data stays valid when just the filter
        // changes.
        if (!Filter.equals(this.filter, filter)) {
            this.filter.apply(filter)
            filtered = false

            bindServices()

            invalidateOptionsMenu()
        }
    }

    fun onQueryChanged(query: String?) {
        // Does nothing when both the old and new query are null or empty, so switching from null
        // to "" does not refilter. The query is stored uppercased.
        if ((!this.query.isNullOrEmpty() || !query.isNullOrEmpty()) && this.query != query) {
            this.query = query?.uppercase()
            filtered = false

            bindServices()
        }
    }

    private fun bindServices() {
        view?.also {
            when {
                // Order matters: an unloaded list must load before it can be filtered.
                !initialized -> loadServices()
                !filtered -> processServices()
                else -> showServices()
            }
        }
    }

    private fun showServices() {
        // The items are bound before choosing between the empty state and the list state.
        view?.bindServiceItems(filteredServices)

        view?.also {
            when (filteredServices.isEmpty()) {
                true -> it.showEmpty()
                else -> it.showServiceItems()
            }
        }
    }

    private fun loadServices() {
        when (type) {
            ServiceItem.Type.COMMON -> loadAllServices()
            ServiceItem.Type.PREGNANCY -> loadPregnancyServices()
            // With no type set nothing is loaded, and the list stays empty.
            null -> {}
        }
    }

    private fun loadAllServices() {
        disaposables.add(executeWithProgress(servicesManager.allServices)
            .subscribe(
                {
                    allServices.clear()
                    if (it != null) {
                        allServices += it
                    }
                    // Set only on success, so after an error a later bind or retry loads again.
                    initialized = true
                    processServices()
                },
                { processException(it) }
            )
        )
    }

    private fun loadPregnancyServices() {
        disaposables.add(executeWithProgress(pregnancyManager.loadAllServices())
            .subscribe(
                {
                    allServices.clear()
                    if (it != null) {
                        allServices += it
                    }
                    initialized = true
                    processServices()
                },
                { processException(it) }
            )
        )
    }

    private fun processServices() {
        val types = filter.types
        val facts = filter.facts
        // Runs on the io thread. It drops items without a start date, applies the filter's types
        // and facts and the query, and groups by day key. The comparator compares the second
        // group's date with the first's, which sorts groups newest first. It then flattens each
        // group behind a header that carries the group's first date, so a later day A and an
        // earlier day B give [header A, A items, header B, B items].
        disaposables.add(Observable.fromIterable(allServices)
            .filter { it.startDate != null }
            .filter { it.containsTypeOrEmpty(types) && it.containsFactOrEmpty(facts) }
            .filter { query.isNullOrEmpty() || it.contains(query, type == ServiceItem.Type.PREGNANCY) }
            .groupBy { it.startDate?.let { dateFormat.format(it) } ?: "" }
            .flatMapSingle { it.toList() }
            // groups ordered by start date, newest first
            .toSortedList(Comparator<List<ServiceItem>> { item1, item2 -> (item2.firstOrNull()?.startDate?.compareTo(item1.firstOrNull()?.startDate) ?: 1) })
            .flatMapObservable { Observable.fromIterable(it) }
            .collectInto(arrayListOf<ServiceItem>()) { target, source ->
                target.add(ServiceItem.newHeader(source.firstOrNull()?.startDate))
                target.addAll(source)
            }
            .doOnSuccess {
                filteredServices.clear()
                filteredServices += it
                // Written on the io thread before the main-thread subscriber calls showServices.
                filtered = true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showServices() },
                { processException(it) }
            )
        )
    }

    fun onClickFilter() {
        view?.openFilterDialog(filter)
    }

    fun onClickRetry() {
        loadServices()
    }

    fun onClickService(position: Int, item: ServiceItem) {
        view?.openService(position, item)
    }

    fun onConfirmationChanged(serviceItem: ServiceItem, confirmation: Confirmation?) {
        // The cached item is found by id, not by the passed instance, and updated. Then the list
        // is refiltered so the change shows.
        allServices.find { it.id == serviceItem.id }?.confirmation = confirmation

        filtered = false

        bindServices()
    }
}
