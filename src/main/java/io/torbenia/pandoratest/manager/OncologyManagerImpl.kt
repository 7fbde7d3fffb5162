/*
 * Implements the oncology manager by handing each call to the oncology repository, together with
 * the session id from BaseManager, and passing the returned Single through sendFromUi. Most
 * methods only forward their arguments. The PDF methods are the exception, because they also build
 * the default file name, and so is getAllMeasurements, which reshapes the indicator list into a
 * map keyed by type. The repository is called, and sessionId is read, when a method here is
 * invoked, not when its Single is subscribed.
 */
package io.torbenia.pandoratest.manager

import android.text.format.DateFormat
import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.domain.repository.OncologyRepository
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.model.pregnancy.Measurements
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.model.survey.Survey
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.util.Date

class OncologyManagerImpl(
    storage: DataStorage,
    private val repository: OncologyRepository
) : BaseManager(storage),
    OncologyManager {

    /**
     * This is used only as the count in getAllMeasurements. getCurrentIndicators asks for a fixed
     * 7 instead.
     */
    private val pageSize: Int = 10

    /**
     * sessionId is evaluated here, when checkEmail is called, so a Single kept and subscribed
     * later still carries the session id from this moment. The other methods in this class follow
     * the same pattern.
     */
    override fun checkEmail(): Single<Boolean> =
        sendFromUi(repository.checkEmail(sessionId))

    override fun getCurrent(): Single<Oncology> =
        sendFromUi(repository.getCurrent(sessionId))

    override fun getClosed(): Single<List<Oncology>> =
        sendFromUi(repository.getClosed(sessionId))

    override fun editCurrent(
        initialWeight: Float,
        height: Int,
        normalSystolicPressure: Int,
        normalDiastolicPressure: Int
    ): Single<Oncology> = sendFromUi(repository.editCurrent(
        sessionId,
        initialWeight,
        height,
        normalSystolicPressure,
        normalDiastolicPressure
    ))

    /**
     * The default name is built when this method is called, so its timestamp is the time of the
     * call, not the time the file arrives.
     */
    override fun getCurrentPdfReport(
        from: Date,
        to: Date,
        folder: File
    ): Single<File> = sendFromUi(repository.getCurrentPdfReport(
        sessionId,
        from,
        to,
        folder,
        buildPdfCurrentFileName()
    ))

    /**
     * The file name depends only on the id, so asking twice for the same closed oncology gives the
     * same default name.
     */
    override fun getClosedPdfReport(
        oncologyId: Long,
        folder: File
    ): Single<File> = sendFromUi(repository.getClosedPdfReport(
        sessionId = sessionId,
        oncologyId = oncologyId,
        folder = folder,
        defaultFilename = buildPdfClosedFileName(oncologyId)
    ))

    /**
     * The count passed here is 7, not pageSize. The result is the raw Measurements object, not the
     * grouped map.
     */
    override fun getCurrentIndicators(): Single<Measurements> =
        sendFromUi(repository.getCurrentIndicators(
            sessionId = sessionId,
            count = 7
        ))

    override fun getCurrentNotifications(): Single<List<OncologyNotification>> =
        sendFromUi(repository.getCurrentNotifications(sessionId))

    override fun suppressNotification(notificationId: Long): Single<Boolean> =
        sendFromUi(repository.suppressNotification(
            sessionId,
            notificationId
        ))

    override fun getMessages(): Single<List<Message>> =
        sendFromUi(repository.getMessages(sessionId))

    override fun checkUnreadMessages(): Single<UnreadMessage> =
        sendFromUi(repository.checkUnreadMessages(sessionId))

    override fun sendMessage(text: String): Single<Boolean> =
        sendFromUi(repository.sendMessage(sessionId, text))

    override fun getCurrentEvents(): Single<List<Event>> =
        sendFromUi(repository.getCurrentEvents(sessionId))

    override fun rejectCurrentEvent(eventId: Long): Single<Boolean> =
        sendFromUi(repository.rejectCurrentEvent(
            sessionId,
            eventId
        ))

    /**
     * A null surveyId is passed to the repository unchanged.
     */
    override fun confirmCurrentEvent(
        eventId: Long,
        date: Date,
        surveyId: Long?
    ): Single<Boolean> =
        sendFromUi(repository.confirmCurrentEvent(
            sessionId,
            eventId,
            date,
            surveyId
        ))

    override fun unconfirmCurrentEvent(eventId: Long): Single<Boolean> =
        sendFromUi(repository.unconfirmCurrentEvent(
            sessionId,
            eventId
        ))

    override fun rescheduleCurrentEvent(
        eventId: Long,
        date: Date
    ): Single<Boolean> =
        sendFromUi(repository.rescheduleCurrentEvent(
            sessionId,
            eventId,
            date
        ))

    /**
     * placeId and placeName may each be null, and both are forwarded unchanged.
     */
    override fun setCurrentEventPlace(
        eventId: Long,
        placeId: Long?,
        placeName: String?
    ): Single<Boolean> =
        sendFromUi(repository.setCurrentEventPlace(
            sessionId,
            eventId,
            placeId,
            placeName
        ))

    override fun getEventPlaces(): Single<List<EventPlace>> =
        sendFromUi(repository.getEventPlaces(sessionId))

    override fun getEventSurveys(): Single<List<Survey>> =
        sendFromUi(repository.getEventSurveys(sessionId))

    // Groups the values of each indicator by its health book type
    override fun getAllMeasurements(): Single<Map<HealthBookType, List<HealthBookItem>>> =
        sendFromUi(repository.getCurrentIndicators(
            sessionId = sessionId,
            count = pageSize
        )).flatMapObservable { entity ->
            Observable.fromIterable(entity.indicators)
        }.toMap(
            {
                // RxJava's toMap puts each pair into the map in order. If two indicators have the
                // same type, the one later in the list replaces the earlier one's values. An empty
                // indicator list gives an empty map.
                it.type
            },
            {
                // Each indicator's list of values is stored whole. Values from indicators of the
                // same type are not merged.
                it.values
            }
        )

    /**
     * kk is the hour of the day from 0 to 23, so a report made at 14:05:09 is named with 14-05-09.
     * The name always starts with a slash.
     */
    private fun buildPdfCurrentFileName() =
        "/oncology_report_${DateFormat.format("yyyy-MM-dd_kk-mm-ss", Date())}.pdf"

    /**
     * For example, oncologyId 42 gives "/oncology_closed_report_42.pdf", which keeps the same
     * leading slash as the current report name.
     */
    private fun buildPdfClosedFileName(oncologyId: Long) =
        "/oncology_closed_report_$oncologyId.pdf"
}
