/*
 * Implements the OnlineDoc repository on top of the OnlineDocApi service that BaseApi keeps in
 * mService. Each method packs its arguments into a request object, sends it with the session id,
 * and reduces the reply to the single value the caller wants. Dates become strings through
 * formatDateTime, and several requests stamp the current moment with Date(). Every chain passes
 * through the inherited send via the private extension below. Write-style calls drop the reply
 * body and emit true once the call succeeds.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.model.online_doc.ArticlesRequest
import io.torbenia.pandoratest.api.model.online_doc.ChannelIdRequest
import io.torbenia.pandoratest.api.model.online_doc.ChatTokenRequest
import io.torbenia.pandoratest.api.model.online_doc.ClosedChannelsRequest
import io.torbenia.pandoratest.api.model.online_doc.CurrentChannelRequest
import io.torbenia.pandoratest.api.model.online_doc.EditChannelRequest
import io.torbenia.pandoratest.api.model.online_doc.SectionsRequest
import io.torbenia.pandoratest.api.model.online_doc.complication.ComplicationsRequest
import io.torbenia.pandoratest.api.model.online_doc.complication.EditComplicationRequest
import io.torbenia.pandoratest.api.model.online_doc.event.ConfirmEventRequest
import io.torbenia.pandoratest.api.model.online_doc.event.RejectEventRequest
import io.torbenia.pandoratest.api.model.online_doc.event.RescheduleEventRequest
import io.torbenia.pandoratest.api.model.online_doc.event.SetEventMORequest
import io.torbenia.pandoratest.api.model.online_doc.event.SuppressNotificationRequest
import io.torbenia.pandoratest.api.model.online_doc.event.UnConfirmEventRequest
import io.torbenia.pandoratest.api.model.online_doc.indicators.IndicatorsRequest
import io.torbenia.pandoratest.api.service.OnlineDocApi
import io.torbenia.pandoratest.domain.repository.OnlineDocRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.article.Article
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.model.online_doc.complication.ComplicationKind
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.event.MedicalOrganization
import io.torbenia.pandoratest.model.online_doc.event.Survey
import io.torbenia.pandoratest.model.online_doc.indicators.Indicator
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.util.Date

/**
 * API клиент для работы с OnlineDoc.
 */
class OnlineDocRepositoryImpl : BaseApi<OnlineDocApi>(OnlineDocApi::class.java), OnlineDocRepository {
    /**
     * Lets chains end in .send() while delegating to the inherited send(Single). The extension
     * compiles to a method whose only parameter is the Single, so the separate JVM name keeps it
     * from clashing with a same-named inherited method of that shape. Inside, send(this) resolves
     * to the one-argument inherited method, not to this no-argument extension.
     */
    @JvmName("sendExt")
    private fun <K> Single<K>.send() = send(this)
    /**
     * Returns a Maybe so that "no current channel" is an ordinary outcome rather than an error.
     */
    override fun getCurrentChannel(sessionId: String?, profileCode: String, date: Date): Maybe<OnlineDocChannel> {
        // Unlike the other methods, send wraps the whole reply before mapping. A reply whose
        // channel is null then completes empty instead of emitting a value.
        return mService.getCurrentChannel(sessionId, CurrentChannelRequest(profileCode, formatDateTime(date)))
            .send()
            .flatMapMaybe { if (it.channel == null) Maybe.empty() else Maybe.just(it.channel) }
    }

    /**
     * A null channel list in the reply is emitted as an empty list, so callers never receive null.
     */
    override fun getClosedChannels(sessionId: String?, profileCode: String): Single<List<OnlineDocChannel>> {
        return mService.getClosedChannels(sessionId, ClosedChannelsRequest(profileCode))
            .map { it.channels.orEmpty() }
            .send()
    }

    /**
     * A missing token is emitted as an empty string rather than failing the Single, so callers
     * must check for emptiness themselves.
     */
    override fun getChatToken(sessionId: String?, deviceId: String?): Single<String> {
        return mService.getChatToken(sessionId, ChatTokenRequest(deviceId))
            .map { it.token.orEmpty() }
            .send()
    }

    /**
     * Downloads the report for the fromDate–toDate range and saves it into folder, with
     * defaultFilename passed to writeFile.
     */
    override fun getReportPdf(
        sessionId: String?,
        channelId: Int,
        fromDate: Date,
        toDate: Date,
        folder: File,
        defaultFilename: String
    ): Single<File> {
        // If writeFile returns null, the !! throws inside map. RxJava routes that exception to
        // onError, so the caller sees a failed Single rather than a crash.
        return mService.getReportPdf(sessionId, channelId, formatDateTime(fromDate), formatDateTime(toDate))
            .map { writeFile(it, folder, defaultFilename)!! }
            .send()
    }

    /**
     * All body values except channelId are nullable and are forwarded unchanged.
     */
    override fun editChannel(
        sessionId: String?,
        channelId: Int,
        initialWeight: Float?,
        height: Int?,
        normalSystolicPressure: Int?,
        normalDiastolicPressure: Int?
    ): Single<OnlineDocChannel> {
        // The request is stamped with the current time via Date(). A reply without a channel fails
        // the Single through the !! below.
        return mService.editChannel(
            sessionId, EditChannelRequest(
                channelId, initialWeight, height, normalSystolicPressure, normalDiastolicPressure,
                formatDateTime(Date())
            )
        )
            .map { it.channel!! }
            .send()
    }

    /**
     * The notification list from the reply is forwarded as is, with no null-to-empty conversion as
     * in getClosedChannels.
     */
    override fun getNotifications(sessionId: String?, channelId: Int): Single<List<Notification>> {
        return mService.getNotifications(sessionId, ChannelIdRequest(channelId))
            .map { it.notifications }
            .send()
    }

    /**
     * Returns the whole reply object, only passed through send.
     */
    override fun getPregnancyScreeningResult(sessionId: String?, channelId: Int): Single<PregnancyScreeningResponse> {
        return mService.getPregnancyScreeningResult(sessionId, ChannelIdRequest(channelId))
            .send()
    }

    /**
     * Sections are requested as of the current moment, so the same channel can yield different
     * sections on different days.
     */
    override fun getPregnancyArticleSections(sessionId: String?, channelId: Int): Single<List<Section>> {
        return mService.getPregnancyArticleSections(sessionId, SectionsRequest(channelId, formatDateTime(Date())))
            .map { it.sections }
            .send()
    }

    /**
     * pageNumber and pageSize are forwarded untouched; any paging base or limits are the server's.
     */
    override fun getPregnancyArticles(
        sessionId: String?,
        channelId: Int,
        sectionId: Int,
        pageNumber: Int, pageSize: Int
    ): Single<ListResponse<Article>> {
        // Also stamped with Date(), like the sections request.
        return mService.getPregnancyArticles(
            sessionId,
            ArticlesRequest(channelId, sectionId, formatDateTime(Date()), pageNumber, pageSize)
        )
            .map { it.articles }
            .send()
    }

    override fun getEventMedicalOrganizations(sessionId: String?, channelId: Int): Single<List<MedicalOrganization>> {
        return mService.getEventMedicalOrganizations(sessionId, ChannelIdRequest(channelId))
            .map { it.medicalOrganizations }
            .send()
    }

    /**
     * Both an optional organization id and a name are sent.
     */
    override fun setEventMedicalOrganization(
        sessionId: String?,
        channelId: Int,
        eventId: Long,
        medicalOrganizationId: Long?,
        medicalOrganizationName: String
    ): Single<Boolean> {
        // map { true } means this Single never emits false: any failure reaches the subscriber as
        // an error.
        return mService.setEventMedicalOrganization(
            sessionId,
            SetEventMORequest(channelId, eventId, medicalOrganizationId, medicalOrganizationName)
        )
            .map { true }
            .send()
    }

    /**
     * surveyId is optional and sent as null when absent.
     */
    override fun confirmEvent(
        sessionId: String?,
        channelId: Int,
        eventId: Long,
        date: Date,
        surveyId: Int?
    ): Single<Boolean> {
        // The confirmation date comes from the caller, not from the current time.
        return mService.confirmEvent(
            sessionId,
            ConfirmEventRequest(channelId, eventId, formatDateTime(date), surveyId)
        )
            .map { true }
            .send()
    }

    /**
     * Like the other event actions, success is reported only as true.
     */
    override fun unConfirmEvent(sessionId: String?, channelId: Int, eventId: Long): Single<Boolean> {
        return mService.unConfirmEvent(sessionId, UnConfirmEventRequest(channelId, eventId))
            .map { true }
            .send()
    }

    override fun rejectEvent(sessionId: String?, channelId: Int, eventId: Long): Single<Boolean> {
        return mService.rejectEvent(sessionId, RejectEventRequest(channelId, eventId))
            .map { true }
            .send()
    }

    /**
     * The new date is formatted with the same formatDateTime as every other date in this class.
     */
    override fun rescheduleEvent(sessionId: String?, channelId: Int, eventId: Long, date: Date): Single<Boolean> {
        return mService.rescheduleEvent(sessionId, RescheduleEventRequest(channelId, eventId, formatDateTime(date)))
            .map { true }
            .send()
    }

    override fun getEventSurveys(sessionId: String?, channelId: Int): Single<List<Survey>> {
        return mService.getEventSurveys(sessionId, ChannelIdRequest(channelId))
            .map { it.surveys }
            .send()
    }

    /**
     * Either date bound may be null. Both are handed to formatDateTime as they are, together with
     * the paging values.
     */
    override fun getPregnancyComplicationOccurrences(
        sessionId: String?,
        channelId: Int,
        fromDate: Date?, toDate: Date?,
        pageNumber: Int, pageSize: Int
    ): Single<ListResponse<Complication>> {
        return mService.getPregnancyComplicationOccurrences(
            sessionId,
            ComplicationsRequest(channelId, formatDateTime(fromDate), formatDateTime(toDate), pageNumber, pageSize)
        )
            .map { it.occurrences }
            .send()
    }

    /**
     * id may be null. It is sent alongside kindIds unchanged, and the reply's occurrence field is
     * returned.
     */
    override fun savePregnancyComplicationOccurrence(
        sessionId: String?,
        id: Int?,
        channelId: Int,
        date: Date,
        comment: String?,
        kindIds: List<Int>
    ): Single<Complication> {
        return mService.savePregnancyComplicationOccurrence(
            sessionId,
            EditComplicationRequest(id, channelId, formatDateTime(date), comment, kindIds)
        )
            .map { it.occurrence }
            .send()
    }

    /**
     * Needs only the session id, because the kinds list is not tied to a channel.
     */
    override fun getPregnancyComplicationKinds(sessionId: String?): Single<List<ComplicationKind>> {
        return mService.getPregnancyComplicationKinds(sessionId)
            .map { it.kinds }
            .send()
    }

    /**
     * Takes a notification id alone, with no channel, and reports success as true.
     */
    override fun suppressNotification(sessionId: String?, notificationId: Int): Single<Boolean> {
        return mService.suppressNotification(sessionId, SuppressNotificationRequest(notificationId))
            .map { true }
            .send()
    }

    /**
     * count is forwarded with the formatted date; how many indicators come back is decided by the
     * server.
     */
    override fun getIndicators(
        sessionId: String?,
        channelId: Int,
        date: Date,
        count: Int
    ): Single<List<Indicator>> {
        return mService.getIndicators(sessionId, IndicatorsRequest(channelId, formatDateTime(date), count))
            .map { it.indicators }
            .send()
    }

    /**
     * Returns the reply's events list for the channel, unfiltered.
     */
    override fun getEvents(sessionId: String?, channelId: Int): Single<List<Event>> {
        return mService.getEvents(sessionId, ChannelIdRequest(channelId))
            .map { it.events }
            .send()
    }
}
