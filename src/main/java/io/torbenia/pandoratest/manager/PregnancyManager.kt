/*
 * Exposes the pregnancy-tracking features to the UI as RxJava streams: each public method forwards
 * to PregnancyRepository with the sessionId from BaseManager and passes the stream through
 * sendFromUi. Some methods reshape the reply before handing it on, by sorting, filtering or
 * turning a list into a map. The confirm, unconfirm and reject actions chain a fresh loadEvents
 * call, so callers get the updated event list instead of the action's own reply. The report
 * methods build the PDF file name here and pass it to the repository with the external storage
 * directory.
 */
package io.torbenia.pandoratest.manager

import android.text.format.DateFormat
import io.torbenia.pandoratest.domain.manager.ChannelManager
import io.torbenia.pandoratest.domain.repository.PregnancyRepository
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.model.pregnancy.Result
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.model.service.ServiceItem
import io.reactivex.Observable
import java.util.Date

class PregnancyManager(private val repository: PregnancyRepository,
                       storage: DataStorage)
    : BaseManager(storage),
        MeasurementsManager,
        ChannelManager {
    /**
     * JvmName gives this extension its own JVM name, so it cannot clash with the base sendFromUi
     * that takes the Single as an argument. It lets the chains below call sendFromUi as a suffix.
     */
    @JvmName("sendFromUiExt")
    private fun <T> io.reactivex.Single<T>.sendFromUi() = sendFromUi(this)

    /**
     * Only getAllMeasurements uses this page size.
     */
    private val pageSize = 10

    fun checkEmail() = repository.checkEmail(sessionId)
            .map { it.isConfirmed }.sendFromUi()

    fun getCurrentPregnancy() =
            repository.getCurrentPregnancy(sessionId, Date())
                    .sendFromUi()

    fun loadEvents() = repository.getEvents(sessionId)
            .sendFromUi()

    fun loadScreening() = repository.getScreening(sessionId, true)
            .sendFromUi()

    fun loadNotifications() = repository.getNotifications(sessionId)
            .sendFromUi()

    fun editParameters(pregnancyId: Long,
                       initialWeight: Float,
                       height: Int,
                       systolic: Int,
                       diastolic: Int) = repository.editParameters(
            sessionId,
            pregnancyId,
            initialWeight,
            height,
            systolic,
            diastolic
    ).sendFromUi()

    fun archivePregnancy(result: Result) = repository.archivePregnancy(sessionId, result, Date())
            .sendFromUi()

    fun loadArchive() = repository.getArchive(sessionId)
            .sendFromUi()

    fun loadComplications(page: Int) = repository.getComplications(sessionId, page, 5)
            .sendFromUi()

    /**
     * The list is split into single items so RxJava can sort it by ascending position. For
     * example, positions 3, 1, 2 come out as 1, 2, 3.
     */
    fun loadComplicationKinds() = repository.getComplicationKinds(sessionId)
            .flatMapObservable { Observable.fromIterable(it) }
            .toSortedList { t1, t2 -> t1.position - t2.position }
            .sendFromUi()

    fun createComplication(kinds: List<ComplicationKind>?, date: Date?, comment: String?) = repository
            .createComplication(sessionId, kinds, date, comment)
            .sendFromUi()

    fun editComplication(id: Long, kinds: List<ComplicationKind>?, date: Date?, comment: String?) = repository
            .editComplication(sessionId, id, kinds, date, comment)
            .sendFromUi()

    /**
     * Page 1 with a size of Integer.MAX_VALUE asks for every service in one request. The result is
     * then ordered with ServiceItem.compareStartDatesDesc.
     */
    fun loadAllServices() = repository.getServices(sessionId, 1, Integer.MAX_VALUE, null, null)
            .flatMapObservable { Observable.fromIterable(it) }
            .toSortedList { t1, t2 -> ServiceItem.compareStartDatesDesc(t1, t2) }
            .sendFromUi()

    /**
     * Sections with zero articles are removed before sorting, so the UI gets only sections that
     * have content.
     */
    fun loadHelpfulSections() = repository.getHelpfulSections(sessionId)
            .flatMapObservable { Observable.fromIterable(it) }
            .filter { it.articlesCount > 0 }
            .toSortedList { t1, t2 -> Section.compare(t1, t2) }
            .sendFromUi()

    fun loadHelpfulArticles(sectionId: Long, pageNumber: Int) = repository
            .getHelpfulArticles(sessionId, sectionId, pageNumber, 5)
            .sendFromUi()

    fun suppressNotification(notificationId: Long) = repository
            .suppressNotification(sessionId, notificationId)
            .sendFromUi()

    /**
     * The time stamp is precise to the second, so reports made in different seconds get different
     * names. The kk pattern gives a 24-hour hour from 1 to 24.
     */
    private fun getPdfCurrentFileName() =
            "/preg_report_" + DateFormat.format("yyyy-MM-dd_kk-mm-ss", Date()) + ".pdf"

    fun loadCurrentReport(from: Date?) = repository.getCurrentReport(
            sessionId,
            from,
            Date(),
            getExternalStorageDirectory(),
            getPdfCurrentFileName())
            .sendFromUi()

    /**
     * The name depends only on the pregnancy id, so repeated exports of the same pregnancy share a
     * name. For example, id 42 gives "/preg_report_archive_42.pdf".
     */
    private fun getPdfArchiveFileName(pregnancyId: Long) =
            "/preg_report_archive_$pregnancyId.pdf"

    fun loadArchiveReport(pregnancyId: Long, from: Date?) = repository.getArchiveReport(
            sessionId,
            pregnancyId,
            from,
            Date(),
            getExternalStorageDirectory(),
            getPdfArchiveFileName(pregnancyId))
            .sendFromUi()

    fun checkUnreadMessages() = repository.checkUnreadMessages(sessionId)
            .sendFromUi()

    private fun confirmEvent(event: Event, date: Date) = repository.confirmEvent(sessionId, event, date)
            .sendFromUi()

    /**
     * The confirm reply is discarded, and the stream emits the reloaded events. If the confirm
     * step fails, flatMap never calls loadEvents and the error reaches the subscriber.
     */
    fun confirmAndReload(event: Event, date: Date) = confirmEvent(event, date)
            .flatMap { loadEvents() }

    private fun unconfirmEvent(event: Event) = repository.unconfirmEvent(sessionId, event)
            .sendFromUi()

    fun unconfirmAndReload(event: Event) = unconfirmEvent(event)
            .flatMap { loadEvents() }

    private fun rejectEvent(event: Event) = repository.rejectEvent(sessionId, event)
            .sendFromUi()

    fun rejectAndReload(event: Event) = rejectEvent(event)
            .flatMap { loadEvents() }

    override fun getMessages() = repository.getMessages(sessionId)
            .sendFromUi()

    override fun sendMessage(text: String) = repository.sendMessage(sessionId, text)
            .sendFromUi()

    /**
     * This asks for one page of pageSize (10) items with a null first argument. It then turns the
     * list into a map from type to values. If two items share a type, the later one replaces the
     * earlier.
     */
    override fun getAllMeasurements() = repository.getMeasurements(sessionId, null, pageSize)
            .sendFromUi()
            .flatMapObservable { Observable.fromIterable(it) }
            .toMap({ it.type }, { it.values })
}
