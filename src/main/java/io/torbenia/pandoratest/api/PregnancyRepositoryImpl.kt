/*
 * Adapts the pregnancy repository interface onto the PregnancyApi service: each method forwards
 * the session id and its arguments to the matching service call and passes the result through the
 * inherited send. Dates are converted with formatDate before they leave the repository. List calls
 * unwrap the response's content or indicators and turn a null list into an empty one. Action calls
 * discard the response body and emit true once send succeeds. Report calls write the response body
 * to a file before send sees it.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.model.EditPregnancyParameters
import io.torbenia.pandoratest.api.service.PregnancyApi
import io.torbenia.pandoratest.domain.repository.PregnancyRepository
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

/**
 * mService is the PregnancyApi instance supplied by BaseApi for the class passed to its
 * constructor; every method here goes through it and through send, so none holds state of its own.
 */
class PregnancyRepositoryImpl : BaseApi<PregnancyApi>(PregnancyApi::class.java), PregnancyRepository {

    override fun getCurrentPregnancy(sessionId: String?, date: Date)
            : Single<CurrentPregnancy> =
        send(mService.getCurrentPregnancy(sessionId, formatDate(date)))

    /**
     * A response whose content is null becomes an empty list, so subscribers never receive a null
     * list.
     */
    override fun getEvents(sessionId: String?)
            : Single<List<Event>> =
        send(mService.getEvents(sessionId))
            .map { response -> response.content ?: emptyList() }

    /**
     * The date may be null and is handed to formatDate as is; count is passed unchanged, with no
     * range check here.
     */
    override fun getMeasurements(sessionId: String?, date: Date?, count: Int)
            : Single<List<MeasurementIndicator>> =
        send(mService.getMeasurements(sessionId, formatDate(date), count))
            .map { response -> response.indicators ?: emptyList() }

    /**
     * The emitted true carries no server data: it only signals that send completed without error,
     * and any failure arrives as an error instead.
     */
    override fun confirmEvent(sessionId: String?, event: Event, date: Date)
            : Single<Boolean> =
        send(mService.confirmEvent(sessionId, event.id, formatDate(date)))
            .map { true }

    override fun unconfirmEvent(sessionId: String?, event: Event)
            : Single<Boolean> =
        send(mService.unconfirmEvent(sessionId, event.id))
            .map { true }

    override fun rejectEvent(sessionId: String?, event: Event)
            : Single<Boolean> =
        send(mService.rejectEvent(sessionId, event.id))
            .map { true }

    /**
     * The map sits inside send's argument, so writeFile runs on the raw body before send wraps the
     * stream, and send then emits the written File rather than the body.
     */
    override fun getCurrentReport(sessionId: String?, fromDate: Date?, toDate: Date?, folder: File, defaultFilename: String)
            : Single<File> =
        send(mService.getCurrentReport(sessionId, formatDate(fromDate), formatDate(toDate))
            .map { body -> writeFile(body, folder, defaultFilename) })

    override fun getMessages(sessionId: String?)
            : Single<List<Message>> =
        send(mService.getMessages(sessionId))
            .map { response -> response.content ?: emptyList() }

    override fun checkUnreadMessages(sessionId: String?)
            : Single<UnreadMessage> =
        send(mService.checkUnreadMessages(sessionId))

    override fun sendMessage(sessionId: String?, text: String)
            : Single<Boolean> =
        send(mService.sendMessage(sessionId, text))
            .map { true }

    override fun getScreening(sessionId: String?, withForms: Boolean)
            : Single<PregnancyScreeningResponse> =
        send(mService.getScreening(sessionId, withForms))

    /**
     * Follows the same body-to-file path as getCurrentReport, scoped to one archived pregnancy by
     * pregnancyId.
     */
    override fun getArchiveReport(sessionId: String?, pregnancyId: Long, fromDate: Date?, toDate: Date?, folder: File, defaultFilename: String)
            : Single<File> =
        send(mService.getArchiveReport(sessionId, pregnancyId, formatDate(fromDate), formatDate(toDate))
            .map { body -> writeFile(body, folder, defaultFilename) })

    override fun getNotifications(sessionId: String?)
            : Single<List<Notification>> =
        send(mService.getNotifications(sessionId))
            .map { response -> response.content ?: emptyList() }

    override fun checkEmail(sessionId: String?)
            : Single<CheckEmail> =
        send(mService.checkEmail(sessionId))

    /**
     * Non-positive values are sent as null. For example, initialWeight 0f gives null, height 165
     * stays 165, and systolic -1 gives null. The test for initialWeight is written as a positive
     * check, while height and systolic use a non-positive check, and diastolic is always sent
     * unchanged.
     */
    override fun editParameters(sessionId: String?, pregnancyId: Long,
            initialWeight: Float, height: Int, systolic: Int, diastolic: Int): Single<Boolean> =
        send(mService.editParameters(sessionId, pregnancyId,
                    EditPregnancyParameters(
                        if (initialWeight > 0f) initialWeight else null,
                        if (height <= 0) null else height,
                        if (systolic <= 0) null else systolic,
                        diastolic)))
            .map { true }

    override fun archivePregnancy(sessionId: String?, result: Result, actualEndDate: Date): Single<Boolean> =
        send(mService.archivePregnancy(sessionId, result.id, formatDate(actualEndDate)))
            .map { true }

    override fun getArchive(sessionId: String?)
            : Single<List<ArchiveItem>> =
        send(mService.getArchive(sessionId))
            .map { response -> response.content ?: emptyList() }

    /**
     * Returns the paged ListResponse whole, so callers receive the paging wrapper rather than a
     * bare list.
     */
    override fun getComplications(sessionId: String?, pageNumber: Int, pageSize: Int)
            : Single<ListResponse<Complication>> =
        send(mService.getComplications(sessionId, pageNumber, pageSize))

    override fun getComplicationKinds(sessionId: String?)
            : Single<List<ComplicationKind>> =
        send(mService.getComplicationKinds(sessionId))
            .map { response -> response.content ?: emptyList() }

    /**
     * A null kinds list is sent as an empty id list, so the service call always receives a
     * non-null list of kind ids.
     */
    override fun createComplication(sessionId: String?,
            kinds: List<ComplicationKind>?, date: Date?, comment: String?)
            : Single<Complication> =
        send(mService.createComplication(sessionId, kinds?.map { kind -> kind.id } ?: listOf(), formatDate(date), comment))

    /**
     * Kinds are converted the same way as in createComplication, and id selects the complication
     * to change.
     */
    override fun editComplication(sessionId: String?, id: Long,
                                    kinds: List<ComplicationKind>?, date: Date?, comment: String?)
            : Single<Complication> =
        send(mService.editComplication(sessionId, id, kinds?.map { kind -> kind.id } ?: listOf(),
                formatDate(date), comment))

    /**
     * Paging and the optional date range are all forwarded, and a null content list becomes empty.
     */
    override fun getServices(sessionId: String?, pageNumber: Int, pageSize: Int, fromDate: Date?, toDate: Date?)
            : Single<List<ServiceItem>> =
        send(mService.getServices(sessionId, pageNumber, pageSize, formatDate(fromDate), formatDate(toDate)))
            .map { response -> response.content ?: emptyList() }

    override fun getHelpfulSections(sessionId: String?)
            : Single<List<Section>> =
        send(mService.getHelpfulSections(sessionId))
            .map { response -> response.content ?: emptyList() }

    override fun getHelpfulArticles(sessionId: String?, sectionId: Long, pageNumber: Int, pageSize: Int)
            : Single<ListResponse<Article>> =
        send(mService.getHelpfulArticles(sessionId, sectionId, pageNumber, pageSize))

    /**
     * Like the other action calls, this emits true only after send succeeds.
     */
    override fun suppressNotification(sessionId: String?, notificationId: Long)
            : Single<Boolean> =
        send(mService.suppressNotification(sessionId, notificationId))
            .map { true }
}
