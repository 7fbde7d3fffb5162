/*
 * Declares the online-doc contract, keyed by an Int channelId. It covers channel lookup by profile
 * code, chat token, screening results, indicators, articles, complication records and their kinds,
 * and event scheduling with surveys and medical organizations. It also covers notifications,
 * channel edits and a PDF report. Event ids are Long, while channel, notification and complication
 * ids are Int.
 */
package io.torbenia.pandoratest.domain.manager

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

interface OnlineDocManager {

    /**
     * Maybe allows the call to complete with no channel as well as with one.
     */
    fun getCurrentChannel(profileCode: String, date: Date): Maybe<OnlineDocChannel>

    fun getChatToken(): Single<String>

    fun getPregnancyScreeningResult(channelId: Int): Single<PregnancyScreeningResponse>

    fun getIndicators(channelId: Int, date: Date, count: Int): Single<List<Indicator>>

    fun getPregnancyArticleSections(channelId: Int): Single<List<Section>>

    fun getPregnancyArticles(channelId: Int, sectionId: Int, pageNumber: Int, pageSize: Int): Single<ListResponse<Article>>

    /**
     * pageNumber has no default after the defaulted dates, so positional callers must pass both
     * dates, while pageSize may still be left at 10.
     */
    fun getPregnancyComplicationOccurrences(channelId: Int, fromDate: Date? = null, toDate: Date? = null, pageNumber: Int, pageSize: Int = 10): Single<ListResponse<Complication>>

    fun getClosedChannels(profileCode: String): Single<List<OnlineDocChannel>>

    fun getEvents(channelId: Int): Single<List<Event>>

    /**
     * surveyId is nullable but has no default, so every caller must pass it, even as null.
     */
    fun confirmEvent(channelId: Int, eventId: Long, date: Date, surveyId: Int?): Single<Boolean>

    fun rescheduleEvent(channelId: Int, eventId: Long, date: Date): Single<Boolean>

    fun getEventSurveys(channelId: Int): Single<List<Survey>>

    fun getEventMedicalOrganizations(channelId: Int): Single<List<MedicalOrganization>>

    fun rejectEvent(channelId: Int, eventId: Long): Single<Boolean>

    /**
     * The organization id may be null, but a name must always be given.
     */
    fun setEventMedicalOrganization(channelId: Int, eventId: Long, medicalOrganizationId: Long?, medicalOrganizationName: String): Single<Boolean>

    fun unConfirmEvent(channelId: Int, eventId: Long): Single<Boolean>

    fun getNotifications(channelId: Int): Single<List<Notification>>

    /**
     * Only the notification id is passed, with no channelId.
     */
    fun suppressNotification(notificationId: Int): Single<Boolean>

    /**
     * Each profile value is nullable, so a caller can pass null for any of them.
     */
    fun editChannel(
        channelId: Int,
        initialWeight: Float?,
        height: Int?,
        normalSystolicPressure: Int?,
        normalDiastolicPressure: Int?
    ): Single<OnlineDocChannel>

    fun createPregnancyComplicationOccurrence(
        channelId: Int,
        date: Date,
        comment: String?,
        kindIds: List<Int>
    ): Single<Complication>

    fun getPregnancyComplicationKinds(): Single<List<ComplicationKind>>

    /**
     * Takes the same fields as creation, plus the id of the record to edit.
     */
    fun editPregnancyComplicationOccurrence(
        id: Int,
        channelId: Int,
        date: Date,
        comment: String?,
        kindIds: List<Int>
    ): Single<Complication>

    /**
     * Only a start date is passed, not an end date.
     */
    fun getReportPdf(channelId: Int, fromDate: Date, folder: File): Single<File>

}
