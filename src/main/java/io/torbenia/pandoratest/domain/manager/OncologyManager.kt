/*
 * Declares the oncology case contract. It extends MeasurementsManager and ChannelManager, so one
 * implementation must also provide their members. It covers current and closed cases, PDF reports,
 * event scheduling, notifications, places, surveys and profile edits.
 */
package io.torbenia.pandoratest.domain.manager

import io.torbenia.pandoratest.manager.MeasurementsManager
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.model.pregnancy.Measurements
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.model.survey.Survey
import io.reactivex.Single
import java.io.File
import java.util.Date

interface OncologyManager: MeasurementsManager, ChannelManager {

    fun getCurrent(): Single<Oncology>

    fun getCurrentIndicators(): Single<Measurements>

    fun getClosed(): Single<List<Oncology>>

    /**
     * A closed case's report is chosen by its id, while the current case's report below is chosen
     * by a date range.
     */
    fun getClosedPdfReport(oncologyId: Long, folder: File): Single<File>

    fun getCurrentPdfReport(from: Date, to: Date, folder: File): Single<File>

    fun getCurrentEvents(): Single<List<Event>>

    fun getCurrentNotifications(): Single<List<OncologyNotification>>

    /**
     * surveyId defaults to null, so an event can be confirmed without naming a survey.
     */
    fun confirmCurrentEvent(eventId: Long, date: Date, surveyId: Long? = null): Single<Boolean>

    fun rescheduleCurrentEvent(eventId: Long, date: Date): Single<Boolean>

    fun rejectCurrentEvent(eventId: Long): Single<Boolean>

    fun unconfirmCurrentEvent(eventId: Long): Single<Boolean>

    fun suppressNotification(notificationId: Long): Single<Boolean>

    fun getEventPlaces(): Single<List<EventPlace>>

    fun getEventSurveys(): Single<List<Survey>>

    /**
     * placeId and placeName both default to null, so a call with only eventId compiles.
     */
    fun setCurrentEventPlace(eventId: Long, placeId: Long? = null, placeName: String? = null): Single<Boolean>

    fun checkEmail(): Single<Boolean>

    /**
     * All four values are required here, and the call yields the edited Oncology.
     */
    fun editCurrent(
        initialWeight: Float,
        height: Int,
        normalSystolicPressure: Int,
        normalDiastolicPressure: Int
    ): Single<Oncology>

    fun checkUnreadMessages(): Single<UnreadMessage>
}
