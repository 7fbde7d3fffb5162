/*
 * Loads a channel's complication records page by page from OnlineDocManager, keeps them in one
 * flat list, and regroups that list by calendar day into a newest-first map that the attached
 * ComplicationsView renders. The paging state (pageNumber, pageCount, loading) gates every
 * request. Page 1 replaces the list, while later pages append to it. Local creates and edits
 * change the flat list and rerun the same grouping, so the view redraws from complicationsMap
 * rather than from the raw list.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.complications

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ComplicationsPresenter(
    private val onlineDocManager: OnlineDocManager
) : BasePresenter<ComplicationsView>() {

    /**
     * Must be set before attach; while it is null, loadComplications, onClickComplication and
     * onClickAdd return without doing anything.
     */
    var channel: OnlineDocChannel? = null

    private var loading: Boolean = false
    /**
     * Last page number reported by the server; 0 means nothing has loaded yet, since pages start
     * at firstPage.
     */
    private var pageNumber: Int = 0
    private val firstPage: Int = 1

    private val simpleDateDayFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)

    private val complications = mutableListOf<Complication>()
    // Newest dates first
    private val complicationsMap = sortedMapOf<Date, List<Complication>>(Comparator { o1, o2 -> o2.compareTo(o1) })
    /**
     * Starts at Int.MAX_VALUE so isMoreAvailable is true before the first response; after that it
     * holds the server's pagesCount.
     */
    private var pageCount: Int = Int.MAX_VALUE

    /**
     * Used only as the grouping key, so two items on the same calendar day give the same string
     * whatever their times.
     */
    private fun getDayFormat(date: Date): String {
        return simpleDateDayFormat.format(date)
    }

    private val isMoreAvailable: Boolean
        get() {
            // Example: after page 3 with pagesCount 3 this is false, which stops loadMore and
            // onClickRetry from requesting anything.
            return pageCount > pageNumber
        }

    override fun onAttached(view: ComplicationsView) {
        // The first attach loads page 1; a later attach rebinds the cached map without a new
        // request.
        if (pageNumber < firstPage && isMoreAvailable) {
            loadComplications(firstPage)
        } else {
            bindComplications()
            view.bindLoadMoreAvailable(isMoreAvailable)
        }
    }

    fun loadMore() {
        if (isMoreAvailable) {
            loadComplications(pageNumber + 1)
        }
    }

    private fun loadComplications(page: Int) {
        channel ?: return
        val channelId = channel!!.id
        // Drops the call while a request is running, so repeated load-more triggers can't fetch
        // the same page twice.
        if (loading) return

        val disposable = onlineDocManager.getPregnancyComplicationOccurrences(channelId, pageNumber = page)
            .doOnSubscribe { loading = true }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                if (page == firstPage) {
                    // Page 1 replaces the whole list, so reloading from the start doesn't
                    // duplicate entries.
                    complications.clear()
                }
                val complications = response.content ?: emptyList()
                this@ComplicationsPresenter.complications.addAll(complications)

                // Taken from the response, not from the requested page, so the next loadMore asks
                // for the page after the one the server returned.
                pageNumber = response.pageNumber
                pageCount = response.pagesCount
            }.flatMap { buildComplicationGroups() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.bindLoadMoreAvailable(isMoreAvailable)
                loading = false
            }, {
                // On failure the list keeps the earlier pages, and the load-more state is still
                // rebound and loading cleared, so a retry can run.
                processException(it)
                view?.bindLoadMoreAvailable(isMoreAvailable)
                loading = false
            })
        addDisposable(disposable)
    }

    private fun bindComplications() {
        view?.bindComplications(complicationsMap)
        // Visibility follows the flat list, not the map; items with a null date sit in the list
        // but never reach the map.
        if (complications.isNotEmpty()) {
            view?.showComplications()
        } else {
            view?.hideComplications()
        }
    }

    fun onClickRetry() {
        if (isMoreAvailable) {
            loadComplications(pageNumber + 1)
        }
    }

    fun onComplicationCreated(complication: Complication) {
        // The new item is appended unsorted; grouping sorts it into its day.
        complications.add(complication)
        processComplications()
    }

    fun onComplicationEdited(complication: Complication) {
        val id = complication.id
        val editedPregnancyIndex = complications.indexOfFirst {
            it.id == id
        }
        // An id that isn't found leaves the list unchanged, but the groups are still rebuilt and
        // rebound.
        if (editedPregnancyIndex >= 0) {
            complications[editedPregnancyIndex] = complication
        }
        processComplications()
    }

    /**
     * Errors are passed to processException. The view only updates through doOnSuccess in
     * buildComplicationGroups.
     */
    private fun processComplications() {
        val disposable = buildComplicationGroups()
            .subscribe({

            }, {
                processException(it)
            })
        addDisposable(disposable)
    }

    /**
     * Null-dated items are dropped, the rest are sorted newest first and split by day string, and
     * each day is keyed by its first item's date, which after the sort is that day's latest.
     * Example: items at 18:00 and 10:00 on one day plus one on an earlier day give two keys: the
     * 18:00 date, then the earlier one.
     */
    private fun buildComplicationGroups(): Single<Map<Date, List<Complication>>?> {
        return Observable.fromIterable(complications)
            .filter { it.date != null }
            .sorted { o1, o2 -> o2.date?.compareTo(o1.date) ?: 0 }
            .groupBy { item ->
                item.date?.let {
                    getDayFormat(it)
                } ?: ""
            }.flatMapSingle { group ->
                group.toList()
            }.toMap { item ->
                item.first().date!!
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { map ->
                complicationsMap.clear()
                complicationsMap.putAll(map)
                bindComplications()
            }
    }

    fun onClickComplication(position: Int, complication: Complication) {
        val channel = channel ?: return
        view?.openComplication(channel, complication, position)
    }

    fun onClickAdd() {
        val channel = channel ?: return
        view?.openAddComplication(channel)
    }

}
