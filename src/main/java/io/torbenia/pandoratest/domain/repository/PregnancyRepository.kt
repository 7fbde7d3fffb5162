/*
 * Declares the pregnancy API over a nullable session id. It covers messaging, the archive and its
 * reports, and the current pregnancy with measurements, events and notifications. It also covers
 * paged services, helpful articles, complications, event confirmation and rejection, screening,
 * parameter edits and archiving. Every method returns an RxJava Single.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.Article
import io.torbenia.pandoratest.model.pregnancy.CheckEmail
import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.model.pregnancy.MeasurementIndicator
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.model.pregnancy.Result
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.model.service.ServiceItem
import io.reactivex.Single
import java.io.File
import java.util.Date

interface PregnancyRepository {

    fun checkEmail(sessionId: String?): Single<CheckEmail>

    fun checkUnreadMessages(sessionId: String?): Single<UnreadMessage>

    fun getMessages(sessionId: String?): Single<List<Message>>

    fun sendMessage(sessionId: String?, text: String): Single<Boolean>

    fun getArchive(sessionId: String?): Single<List<ArchiveItem>>

    fun getCurrentPregnancy(sessionId: String?, date: Date): Single<CurrentPregnancy>

    fun getMeasurements(sessionId: String?, date: Date?, count: Int): Single<List<MeasurementIndicator>>

    fun getEvents(sessionId: String?): Single<List<Event>>

    fun getNotifications(sessionId: String?): Single<List<Notification>>

    fun suppressNotification(sessionId: String?, notificationId: Long): Single<Boolean>

    /**
     * Paged like the other lists, yet it returns a plain List rather than a ListResponse. Its
     * paging values also come before the dates, the reverse of
     * HealthBookRepository.getActualItems.
     */
    fun getServices(
        sessionId: String?,
        pageNumber: Int,
        pageSize: Int,
        fromDate: Date?,
        toDate: Date?
    ): Single<List<ServiceItem>>

    fun getHelpfulSections(sessionId: String?): Single<List<Section>>

    /**
     * sectionId is a Long here, whereas OnlineDocRepository.getPregnancyArticles takes Int channel
     * and section ids.
     */
    fun getHelpfulArticles(
        sessionId: String?,
        sectionId: Long,
        pageNumber: Int,
        pageSize: Int
    ): Single<ListResponse<Article>>

    fun getComplications(
        sessionId: String?,
        pageNumber: Int,
        pageSize: Int
    ): Single<ListResponse<Complication>>

    fun getComplicationKinds(sessionId: String?): Single<List<ComplicationKind>>

    /**
     * All content parameters are nullable, and kinds are whole ComplicationKind objects.
     * editComplication takes the same parameters plus a required Long id.
     */
    fun createComplication(
        sessionId: String?,
        kinds: List<ComplicationKind>?,
        date: Date?,
        comment: String?
    ): Single<Complication>

    fun editComplication(
        sessionId: String?,
        id: Long,
        kinds: List<ComplicationKind>?,
        date: Date?,
        comment: String?
    ): Single<Complication>

    /**
     * The event calls take the whole Event object rather than an id, unlike OncologyRepository and
     * OnlineDocRepository; only confirmEvent also takes a date.
     */
    fun confirmEvent(sessionId: String?, event: Event, date: Date): Single<Boolean>

    fun unconfirmEvent(sessionId: String?, event: Event): Single<Boolean>

    fun rejectEvent(sessionId: String?, event: Event): Single<Boolean>

    fun getScreening(sessionId: String?, withForms: Boolean): Single<PregnancyScreeningResponse>

    fun getCurrentReport(
        sessionId: String?,
        fromDate: Date?,
        toDate: Date?,
        folder: File,
        defaultFilename: String
    ): Single<File>

    /**
     * pregnancyId is passed explicitly and all measurements are non-null. The call yields a
     * Boolean rather than a model, unlike OncologyRepository.editCurrent.
     */
    fun editParameters(
        sessionId: String?,
        pregnancyId: Long,
        initialWeight: Float,
        height: Int,
        systolic: Int,
        diastolic: Int
    ): Single<Boolean>

    /**
     * Takes a Result and a non-null actualEndDate but no pregnancy id, unlike editParameters and
     * getArchiveReport.
     */
    fun archivePregnancy(
        sessionId: String?,
        result: Result,
        actualEndDate: Date
    ): Single<Boolean>

    /**
     * As in getCurrentReport, the date range is nullable; the extra Long pregnancyId is the only
     * other difference.
     */
    fun getArchiveReport(
        sessionId: String?,
        pregnancyId: Long,
        fromDate: Date?,
        toDate: Date?,
        folder: File,
        defaultFilename: String
    ): Single<File>
}
