/*
 * Exposes each online-doc operation as a reactive call that forwards its arguments to the
 * repository, putting the inherited sessionId in front of them. Every method follows the same
 * pattern: build the repository's Single or Maybe, then apply subscribeOn(Schedulers.io()) so the
 * work starts on an IO thread when someone subscribes. Nothing runs at call time except argument
 * evaluation, and results arrive on whatever thread the repository emits on, because no observeOn
 * is applied. No state is kept here beyond the repository reference; session and device data come
 * from the base class.
 */
package io.torbenia.pandoratest.manager

import android.text.format.DateFormat

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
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
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Date

/**
 * Implements OnlineDocManager by delegation alone. sessionId and dataStorage in the method bodies
 * resolve to members inherited from BaseManager2. The plain constructor parameter dataStorage has
 * no val, so Kotlin does not let member functions see it; it is only handed to the base
 * constructor.
 */
class OnlineDocManagerImpl(private val onlineDocRepository: OnlineDocRepository,
                           dataStorage: DataStorage) : BaseManager2(dataStorage), OnlineDocManager {

    /**
     * This is a getter, so each read builds a fresh name from the current time. The name always
     * begins with "/". "kk" is the hour of the day from 0 to 23, so 01:05:00 and 13:05:00 on the
     * same day print "01-05-00" and "13-05-00".
     */
    private val pdfReportFileName: String
        get() = "/online_report_" + DateFormat.format("yyyy-MM-dd_kk-mm-ss", Date()) + ".pdf"

    /**
     * Returns a Maybe rather than a Single, so subscribers must handle completion with no channel
     * as well as success and error.
     */
    override fun getCurrentChannel(profileCode: String, date: Date): Maybe<OnlineDocChannel> =
            onlineDocRepository.getCurrentChannel(sessionId, profileCode, date)
                    .subscribeOn(Schedulers.io())

    override fun getClosedChannels(profileCode: String): Single<List<OnlineDocChannel>> =
            onlineDocRepository.getClosedChannels(sessionId, profileCode)
                    .subscribeOn(Schedulers.io())

    /**
     * The device id is read from dataStorage when this method is called, not when the Single is
     * subscribed.
     */
    override fun getChatToken(): Single<String> =
            onlineDocRepository.getChatToken(sessionId, dataStorage.deviceId)
                    .subscribeOn(Schedulers.io())

    /**
     * The end date Date() and the file name are both evaluated when getReportPdf is called. A
     * Single built at 10:00:00 and subscribed at 10:00:05 therefore asks for data up to 10:00:00
     * and names the file after 10:00:00. Building two Singles within the same second gives them
     * the same name.
     */
    override fun getReportPdf(channelId: Int, fromDate: Date, folder: File): Single<File> =
            onlineDocRepository.getReportPdf(sessionId, channelId, fromDate, Date(), folder, pdfReportFileName)
                    .subscribeOn(Schedulers.io())

    /**
     * The four nullable measurements are passed through as they are, with no defaulting or
     * validation here.
     */
    override fun editChannel(channelId: Int,
                             initialWeight: Float?,
                             height: Int?,
                             normalSystolicPressure: Int?,
                             normalDiastolicPressure: Int?): Single<OnlineDocChannel> =
            onlineDocRepository.editChannel(sessionId, channelId, initialWeight, height, normalSystolicPressure, normalDiastolicPressure)
                    .subscribeOn(Schedulers.io())

    override fun getNotifications(channelId: Int): Single<List<Notification>> =
            onlineDocRepository.getNotifications(sessionId, channelId)
                    .subscribeOn(Schedulers.io())

    override fun getEvents(channelId: Int): Single<List<Event>> =
            onlineDocRepository.getEvents(sessionId, channelId)
                    .subscribeOn(Schedulers.io())

    override fun getPregnancyScreeningResult(channelId: Int): Single<PregnancyScreeningResponse> =
            onlineDocRepository.getPregnancyScreeningResult(sessionId, channelId)
                    .subscribeOn(Schedulers.io())

    override fun getPregnancyArticleSections(channelId: Int): Single<List<Section>> =
            onlineDocRepository.getPregnancyArticleSections(sessionId, channelId)
                    .subscribeOn(Schedulers.io())

    /**
     * pageNumber and pageSize go to the repository unchecked, so their base and valid range are
     * whatever the repository accepts.
     */
    override fun getPregnancyArticles(channelId: Int,
                                      sectionId: Int,
                                      pageNumber: Int,
                                      pageSize: Int): Single<ListResponse<Article>> =
            onlineDocRepository.getPregnancyArticles(sessionId, channelId, sectionId, pageNumber, pageSize)
                    .subscribeOn(Schedulers.io())

    /**
     * surveyId may be null and is forwarded as null. Any choice between confirming with or without
     * a survey is left to the repository.
     */
    override fun confirmEvent(channelId: Int,
                              eventId: Long,
                              date: Date,
                              surveyId: Int?): Single<Boolean> =
            onlineDocRepository.confirmEvent(sessionId, channelId, eventId, date, surveyId)
                    .subscribeOn(Schedulers.io())

    /**
     * Either bound of the date range may be null, and it reaches the repository as null.
     */
    override fun getPregnancyComplicationOccurrences(channelId: Int,
                                                     fromDate: Date?,
                                                     toDate: Date?,
                                                     pageNumber: Int,
                                                     pageSize: Int): Single<ListResponse<Complication>> =
            onlineDocRepository.getPregnancyComplicationOccurrences(sessionId, channelId, fromDate, toDate, pageNumber, pageSize)
                    .subscribeOn(Schedulers.io())

    /**
     * Shares savePregnancyComplicationOccurrence with createPregnancyComplicationOccurrence. This
     * method passes the existing id, while the create method passes null, so the id argument is
     * the only thing that tells the two apart.
     */
    override fun editPregnancyComplicationOccurrence(id: Int,
                                                     channelId: Int,
                                                     date: Date,
                                                     comment: String?,
                                                     kindIds: List<Int>): Single<Complication> =
            onlineDocRepository.savePregnancyComplicationOccurrence(sessionId, id, channelId, date, comment, kindIds)
                    .subscribeOn(Schedulers.io())

    /**
     * Takes no channel, unlike most calls here; only the session is sent.
     */
    override fun getPregnancyComplicationKinds(): Single<List<ComplicationKind>> =
            onlineDocRepository.getPregnancyComplicationKinds(sessionId)
                    .subscribeOn(Schedulers.io())

    /**
     * Identified by notification id alone, with no channel id.
     */
    override fun suppressNotification(notificationId: Int): Single<Boolean> =
            onlineDocRepository.suppressNotification(sessionId, notificationId)
                    .subscribeOn(Schedulers.io())

    /**
     * count is forwarded unchanged. Its meaning relative to date, and the handling of zero or
     * negative values, are up to the repository.
     */
    override fun getIndicators(channelId: Int,
                               date: Date,
                               count: Int): Single<List<Indicator>> =
            onlineDocRepository.getIndicators(sessionId, channelId, date, count)
                    .subscribeOn(Schedulers.io())

    /**
     * Passes null as the id to the same save call the edit method uses; the null id is what
     * distinguishes a new occurrence from an edit.
     */
    override fun createPregnancyComplicationOccurrence(channelId: Int,
                                                       date: Date,
                                                       comment: String?,
                                                       kindIds: List<Int>): Single<Complication> =
            onlineDocRepository.savePregnancyComplicationOccurrence(sessionId, null, channelId, date, comment, kindIds)
                    .subscribeOn(Schedulers.io())

    /**
     * Takes only channel and event ids, with no date or survey, unlike confirmEvent.
     */
    override fun unConfirmEvent(channelId: Int,
                                eventId: Long): Single<Boolean> =
            onlineDocRepository.unConfirmEvent(sessionId, channelId, eventId)
                    .subscribeOn(Schedulers.io())

    /**
     * The new date is passed through as given. Nothing here compares it with the event's current
     * date or with now.
     */
    override fun rescheduleEvent(channelId: Int,
                                 eventId: Long,
                                 date: Date): Single<Boolean> =
            onlineDocRepository.rescheduleEvent(sessionId, channelId, eventId, date)
                    .subscribeOn(Schedulers.io())

    /**
     * Returns the surveys for the channel; a chosen survey's id is what confirmEvent accepts as
     * surveyId.
     */
    override fun getEventSurveys(channelId: Int): Single<List<Survey>> =
            onlineDocRepository.getEventSurveys(sessionId, channelId)
                    .subscribeOn(Schedulers.io())

    /**
     * Same argument shape as unConfirmEvent, but it calls the repository's rejectEvent.
     */
    override fun rejectEvent(channelId: Int, eventId: Long): Single<Boolean> =
            onlineDocRepository.rejectEvent(sessionId, channelId, eventId)
                    .subscribeOn(Schedulers.io())

    /**
     * Returns the organizations for the channel; their ids can be passed as medicalOrganizationId
     * to setEventMedicalOrganization.
     */
    override fun getEventMedicalOrganizations(channelId: Int): Single<List<MedicalOrganization>> =
            onlineDocRepository.getEventMedicalOrganizations(sessionId, channelId)
                    .subscribeOn(Schedulers.io())

    /**
     * The organization id is nullable but the name is not, so a call can send a name without an
     * id. Both go to the repository unchanged.
     */
    override fun setEventMedicalOrganization(channelId: Int,
                                             eventId: Long,
                                             medicalOrganizationId: Long?,
                                             medicalOrganizationName: String): Single<Boolean> =
            onlineDocRepository.setEventMedicalOrganization(sessionId, channelId, eventId,
                    medicalOrganizationId, medicalOrganizationName)
                    .subscribeOn(Schedulers.io())

}
