/*
 * Declares the online-doc channel API. It covers closed and current channels by profile code and a
 * chat token. Per channel, it covers events, indicators, articles, complications, notifications,
 * screening results, PDF reports and parameter edits. Most calls take an Int channelId alongside
 * the nullable session id.
 */
package io.torbenia.pandoratest.domain.repository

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

interface OnlineDocRepository {

    fun getClosedChannels(sessionId: String?, profileCode: String): Single<List<OnlineDocChannel>>

    /**
     * The only call here that takes a deviceId; it yields the token as a plain String.
     */
    fun getChatToken(sessionId: String?, deviceId: String?): Single<String>

    /**
     * Returns a Maybe, unlike the Single-returning getClosedChannels, so callers must handle
     * completion without a channel.
     */
    fun getCurrentChannel(sessionId: String?, profileCode: String, date: Date): Maybe<OnlineDocChannel>

    fun getEvents(sessionId: String?, channelId: Int): Single<List<Event>>

    /**
     * date and count are both required here, unlike PregnancyRepository.getMeasurements, whose
     * date is nullable.
     */
    fun getIndicators(sessionId: String?, channelId: Int, date: Date, count: Int): Single<List<Indicator>>

    fun getPregnancyArticles(
        sessionId: String?,
        channelId: Int,
        sectionId: Int,
        pageNumber: Int,
        pageSize: Int
    ): Single<ListResponse<Article>>

    fun getPregnancyArticleSections(sessionId: String?, channelId: Int): Single<List<Section>>

    /**
     * Only the date bounds are nullable; the channel and paging values are required.
     */
    fun getPregnancyComplicationOccurrences(
        sessionId: String?,
        channelId: Int,
        fromDate: Date?,
        toDate: Date?,
        pageNumber: Int,
        pageSize: Int
    ): Single<ListResponse<Complication>>

    fun getPregnancyComplicationKinds(sessionId: String?): Single<List<ComplicationKind>>

    /**
     * id is nullable, and kindIds is a non-null list of Int ids. PregnancyRepository instead
     * passes whole ComplicationKind objects.
     */
    fun savePregnancyComplicationOccurrence(
        sessionId: String?,
        id: Int?,
        channelId: Int,
        date: Date,
        comment: String?,
        kindIds: List<Int>
    ): Single<Complication>

    fun getNotifications(sessionId: String?, channelId: Int): Single<List<Notification>>
    fun getEventMedicalOrganizations(sessionId: String?, channelId: Int): Single<List<MedicalOrganization>>
    /**
     * surveyId is a nullable Int with no default, unlike OncologyRepository.confirmCurrentEvent,
     * so callers must pass null explicitly when there is no survey.
     */
    fun confirmEvent(sessionId: String?, channelId: Int, eventId: Long, date: Date, surveyId: Int?): Single<Boolean>
    fun unConfirmEvent(sessionId: String?, channelId: Int, eventId: Long): Single<Boolean>
    fun rejectEvent(sessionId: String?, channelId: Int, eventId: Long): Single<Boolean>
    fun getEventSurveys(sessionId: String?, channelId: Int): Single<List<Survey>>
    /**
     * medicalOrganizationId may be null, but medicalOrganizationName may not.
     */
    fun setEventMedicalOrganization(
        sessionId: String?,
        channelId: Int,
        eventId: Long,
        medicalOrganizationId: Long?,
        medicalOrganizationName: String
    ): Single<Boolean>

    fun rescheduleEvent(sessionId: String?, channelId: Int, eventId: Long, date: Date): Single<Boolean>

    /**
     * Returns the same PregnancyScreeningResponse type that PregnancyRepository.getScreening
     * yields.
     */
    fun getPregnancyScreeningResult(sessionId: String?, channelId: Int): Single<PregnancyScreeningResponse>

    fun getReportPdf(
        sessionId: String?,
        channelId: Int,
        fromDate: Date,
        toDate: Date,
        folder: File,
        defaultFilename: String
    ): Single<File>

    /**
     * Every parameter after channelId is nullable; the call yields an OnlineDocChannel.
     */
    fun editChannel(
        sessionId: String?,
        channelId: Int,
        initialWeight: Float?,
        height: Int?,
        normalSystolicPressure: Int?,
        normalDiastolicPressure: Int?
    ): Single<OnlineDocChannel>

    /**
     * Takes an Int notificationId and no channelId, whereas the oncology and pregnancy variants
     * take a Long id.
     */
    fun suppressNotification(sessionId: String?, notificationId: Int): Single<Boolean>
}
