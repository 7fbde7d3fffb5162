/*
 * Declares the oncology API over a nullable session id. It covers messaging with unread checks,
 * closed cases with PDF reports, and the current case with its events, indicators and
 * notifications. It also covers event confirmation, rejection, rescheduling and place selection,
 * and editing the current case's parameters. Every call returns an RxJava Single; the report calls
 * take a target folder and yield a File.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.model.pregnancy.Measurements
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.model.survey.Survey
import io.reactivex.Single
import java.io.File
import java.util.Date

interface OncologyRepository {

    /**
     * Returns a plain Boolean, whereas PregnancyRepository.checkEmail returns a CheckEmail object.
     */
    fun checkEmail(sessionId: String?): Single<Boolean>

    fun checkUnreadMessages(sessionId: String?): Single<UnreadMessage>

    fun getMessages(sessionId: String?): Single<List<Message>>

    fun sendMessage(sessionId: String?, text: String): Single<Boolean>

    fun getClosed(sessionId: String?): Single<List<Oncology>>

    fun suppressNotification(sessionId: String?, notificationId: Long): Single<Boolean>

    /**
     * Unlike getCurrentPdfReport, this takes a Long oncology id instead of a date range.
     */
    fun getClosedPdfReport(
        sessionId: String?,
        oncologyId: Long,
        folder: File,
        defaultFilename: String
    ): Single<File>

    fun getCurrent(sessionId: String?): Single<Oncology>

    fun getCurrentEvents(sessionId: String?): Single<List<Event>>

    /**
     * count is a required Int with no default. The result is Measurements from the pregnancy model
     * package, the same type the pregnancy domain uses.
     */
    fun getCurrentIndicators(sessionId: String?, count: Int): Single<Measurements>

    fun getCurrentNotifications(sessionId: String?): Single<List<OncologyNotification>>

    /**
     * surveyId defaults to null, so callers can confirm without a survey. Overriding
     * implementations cannot redeclare this default and inherit it.
     */
    fun confirmCurrentEvent(
        sessionId: String?,
        eventId: Long,
        date: Date,
        surveyId: Long? = null
    ): Single<Boolean>

    fun unconfirmCurrentEvent(sessionId: String?, eventId: Long): Single<Boolean>

    fun rejectCurrentEvent(
        sessionId: String?,
        eventId: Long
    ): Single<Boolean>

    fun rescheduleCurrentEvent(
        sessionId: String?,
        eventId: Long,
        date: Date
    ): Single<Boolean>

    fun getEventPlaces(
        sessionId: String?
    ): Single<List<EventPlace>>

    fun setCurrentEventPlace(
        sessionId: String?,
        eventId: Long,
        placeId: Long?,
        placeName: String?
    ): Single<Boolean>

    fun getEventSurveys(
        sessionId: String?
    ): Single<List<Survey>>

    fun getCurrentPdfReport(
        sessionId: String?,
        from: Date,
        to: Date,
        folder: File,
        filename: String
    ): Single<File>

    /**
     * All four parameters are non-null here, whereas OnlineDocRepository.editChannel takes them as
     * nullable. The call yields an Oncology.
     */
    fun editCurrent(
        sessionId: String?,
        initialWeight: Float,
        height: Int,
        normalSystolicPressure: Int,
        normalDiastolicPressure: Int
    ): Single<Oncology>
}
