/*
 * Loads complications page by page through PregnancyManager into one flat list, then regroups them
 * by calendar day into a newest-first sorted map that is pushed to ComplicationsView. The first
 * attach requests page 1, and later attaches rebind the cached state. loadMore and onClickRetry
 * ask for the next page while pageNumber is below pageCount. The loading flag blocks overlapping
 * requests. Each successful load, creation or edit ends by rebuilding the groups, which replaces
 * the map and rebinds the view.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.complications

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ComplicationsPresenter constructor(
    private val pregnancyManager: PregnancyManager,
) : BasePresenter<ComplicationsView>() {

    /**
     * Set on subscribe and cleared in both result callbacks of a page request.
     */
    private var loading = false
    /**
     * Stays 0 until a page has loaded; onAttached compares it with firstPage.
     */
    private var pageNumber = 0
    private val firstPage = 1

    private val simpleDateDayFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)

    /**
     * Holds loaded pages in arrival order, plus complications created locally.
     */
    private val complications: MutableList<Complication> = mutableListOf()

    // Newest dates first
    private val complicationsMap =
        sortedMapOf<Date, List<Complication>>(Comparator { o1, o2 -> o2.compareTo(o1) })
    /**
     * Starts at Int.MAX_VALUE so isMoreAvailable is true before any response.
     */
    private var pageCount: Int = Int.MAX_VALUE

    private fun getDayFormat(date: Date): String {
        return simpleDateDayFormat.format(date)
    }

    private fun isMoreAvailable(): Boolean {
        // After page 3 of 3, 3 > 3 is false, so no further page is requested.
        return pageCount > pageNumber
    }

    override fun onAttached(view: ComplicationsView) {
        // The first attach finds pageNumber 0 < 1 and loads. A later attach binds the cached
        // groups without calling the manager.
        if (pageNumber < firstPage && isMoreAvailable()) {
            loadComplications(firstPage)
        } else {
            bindComplications()
            view.bindLoadMoreAvailable(isMoreAvailable())
        }
    }

    fun loadMore() {
        if (isMoreAvailable()) {
            loadComplications(pageNumber + 1)
        }
    }

    private fun loadComplications(page: Int) {
        // A call made while a request is in flight is dropped, not queued.
        if (!loading) {
            addDisposable(
                pregnancyManager.loadComplications(page)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { loading = true }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { response ->
                        if (page == 1) complications.clear()
                        // Page 1 clears the list first, so a reload replaces entries instead of
                        // duplicating them; null content adds nothing.
                        complications.addAll(response.content ?: emptyList())
                        // The server's page number and page count replace local values and drive
                        // isMoreAvailable.
                        pageNumber = response.pageNumber
                        pageCount = response.pagesCount
                    }
                    .flatMap { buildComplicationGroups() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // This runs after the groups are rebuilt and the view is rebound.
                            getView()?.bindLoadMoreAvailable(isMoreAvailable())
                            loading = false
                        },
                        { exception ->
                            processException(exception)
                            // pageNumber is unchanged on failure, so a retry asks for the same
                            // page again.
                            getView()?.bindLoadMoreAvailable(isMoreAvailable())
                            loading = false
                        }
                    )
            )
        }
    }

    private fun bindComplications() {
        // The view may be null when detached; then every call is skipped.
        with(getView()) {
            this?.bindComplications(complicationsMap)
            if (complications.isNotEmpty()) {
                this?.showComplications()
            } else {
                this?.hideComplications()
            }
        }
    }

    fun onClickRetry() {
        if (isMoreAvailable()) {
            loadComplications(pageNumber + 1)
        }
    }

    fun onComplicationCreated(complication: Complication) {
        // Appended at the end; regrouping still places it under its own day.
        complications.add(complication)
        processComplications()
    }

    fun onComplicationEdited(complication: Complication) {
        // Matches by inner complication id. An unknown id leaves the list unchanged, but the
        // groups are still rebuilt.
        val complicationId = complication.complication.id
        val complicationIndex = complications.indexOfFirst { it.complication.id == complicationId }
        if (complicationIndex >= 0) {
            complications[complicationIndex] = complication
        }
        processComplications()
    }

    private fun processComplications() {
        addDisposable(
            buildComplicationGroups().subscribe(
                {
                },
                { exception ->
                    processException(exception)
                }
            )
        )
    }

    // Groups complications by day and keys each group by the date of its first entry
    private fun buildComplicationGroups(): Single<Map<Date, List<Complication>>> {
        // Two entries on one day at 09:00 and 18:00 share a day key. The group is keyed by
        // whichever Date comes first in the list, time included, and the map orders groups by that
        // full timestamp.
        return Observable.fromIterable(complications)
            .groupBy { getDayFormat(it.complicationDate) }
            .flatMapSingle { it.toList() }
            .toMap { it.first().complicationDate }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The map is replaced wholesale. The view is handed this same map object on every
                // bind.
                complicationsMap.clear()
                complicationsMap.putAll(it)
                bindComplications()
            }
    }
}
