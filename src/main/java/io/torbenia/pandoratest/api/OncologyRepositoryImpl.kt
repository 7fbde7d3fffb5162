/*
 * Implements OncologyRepository on top of the nested Retrofit interface OncologyApi, whose methods
 * are the calls made on mService. Each repository method calls one endpoint through send and then
 * shapes the result. List responses are unwrapped to their content, write calls become a
 * Single<Boolean> that emits true on success, the email check is reduced to its confirmed flag,
 * and PDF reports are written into a folder and returned as a File. Dates are turned into strings
 * with formatDate or formatDateTime, depending on the endpoint.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.domain.repository.OncologyRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyCheckEmailResponse
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.model.pregnancy.Measurements
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.model.survey.Survey
import io.reactivex.Single
import java.io.File
import java.util.Date
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * OncologyApi::class.java is handed to BaseApi, and the interface declared at the end of this
 * class lists every endpoint the methods below call on mService.
 */
class OncologyRepositoryImpl : BaseApi<OncologyRepositoryImpl.OncologyApi>(OncologyApi::class.java),
    OncologyRepository {

    override fun checkEmail(sessionId: String?): Single<Boolean> {
        // Only the confirmed field of OncologyCheckEmailResponse is kept; the rest of the response
        // is not exposed to callers.
        return send(mService.checkEmail(sessionId)).map { it.confirmed }
    }

    override fun getCurrent(sessionId: String?): Single<Oncology> {
        return send(mService.getCurrent(sessionId))
    }

    override fun getClosed(sessionId: String?): Single<List<Oncology>> {
        // Only the content list of the ListResponse reaches callers; no other field of
        // ListResponse is passed on. The other list getters below follow the same pattern.
        return send(mService.getClosed(sessionId)).map { it.content }
    }

    override fun editCurrent(
        sessionId: String?,
        initialWeight: Float,
        height: Int,
        normalSystolicPressure: Int,
        normalDiastolicPressure: Int
    ): Single<Oncology> {
        // The edited values travel as query parameters rather than a body. The Oncology returned
        // by the server is emitted as it is.
        return send(
            mService.editCurrent(
                sessionId,
                initialWeight,
                height,
                normalSystolicPressure,
                normalDiastolicPressure
            )
        )
    }

    override fun getCurrentPdfReport(
        sessionId: String?,
        from: Date,
        to: Date,
        folder: File,
        filename: String
    ): Single<File> {
        // Both bounds go through formatDate. The endpoint yields the whole Retrofit Response,
        // which is passed to writeFile with folder and filename, and the resulting File is
        // emitted.
        return send(mService.getCurrentPdfReport(sessionId, formatDate(from), formatDate(to)))
            .map { writeFile(it, folder, filename) }
    }

    override fun getClosedPdfReport(
        sessionId: String?,
        oncologyId: Long,
        folder: File,
        defaultFilename: String
    ): Single<File> {
        // Follows the same flow as getCurrentPdfReport, except that the report is selected by
        // oncologyId and the name passed to writeFile is defaultFilename.
        return send(mService.getClosedPdfReport(sessionId, oncologyId))
            .map { writeFile(it, folder, defaultFilename) }
    }

    override fun getCurrentIndicators(sessionId: String?, count: Int): Single<Measurements> {
        // count is sent unchanged as a query parameter; this method enforces no range on it.
        return send(mService.getCurrentIndicators(sessionId, count))
    }

    override fun getCurrentNotifications(sessionId: String?): Single<List<OncologyNotification>> {
        return send(mService.getCurrentNotifications(sessionId))
            .map { it.content }
    }

    override fun suppressNotification(sessionId: String?, notificationId: Long): Single<Boolean> {
        // The ResponseBody is ignored and success emits true. A failed call surfaces as an error,
        // so callers must handle onError rather than expect false. The other Boolean-returning
        // methods in this class share this behaviour.
        return send(mService.suppressNotification(sessionId, notificationId)).map { true }
    }

    override fun getMessages(sessionId: String?): Single<List<Message>> {
        return send(mService.getMessages(sessionId)).map { it.content }
    }

    override fun checkUnreadMessages(sessionId: String?): Single<UnreadMessage> {
        return send(mService.checkUnreadMessages(sessionId))
    }

    override fun sendMessage(sessionId: String?, text: String): Single<Boolean> {
        return send(mService.sendMessage(sessionId, text)).map { true }
    }

    override fun getCurrentEvents(sessionId: String?): Single<List<Event>> {
        return send(mService.getCurrentEvents(sessionId)).map { it.content }
    }

    override fun rejectCurrentEvent(sessionId: String?, eventId: Long): Single<Boolean> {
        return send(mService.rejectCurrentEvent(sessionId, eventId)).map { true }
    }

    override fun confirmCurrentEvent(
        sessionId: String?,
        eventId: Long,
        date: Date,
        surveyId: Long?
    ): Single<Boolean> {
        // The confirmation date goes through formatDate, while rescheduleCurrentEvent uses
        // formatDateTime. When surveyId is null, Retrofit leaves the surveyId query parameter out
        // of the request.
        return send(mService.confirmCurrentEvent(sessionId, eventId, formatDate(date), surveyId))
            .map { true }
    }

    override fun unconfirmCurrentEvent(sessionId: String?, eventId: Long): Single<Boolean> {
        return send(mService.unconfirmCurrentEvent(sessionId, eventId)).map { true }
    }

    override fun rescheduleCurrentEvent(
        sessionId: String?,
        eventId: Long,
        date: Date
    ): Single<Boolean> {
        // Rescheduling sends a formatDateTime string, so the request carries the full moment
        // rather than the value formatDate would produce.
        return send(mService.rescheduleCurrentEvent(sessionId, eventId, formatDateTime(date)))
            .map { true }
    }

    override fun setCurrentEventPlace(
        sessionId: String?,
        eventId: Long,
        placeId: Long?,
        placeName: String?
    ): Single<Boolean> {
        // placeId and placeName are both nullable, and Retrofit omits a null query value. A caller
        // can therefore send only one of them, or neither.
        return send(mService.setCurrentEventPlace(sessionId, eventId, placeId, placeName)).map { true }
    }

    override fun getEventPlaces(sessionId: String?): Single<List<EventPlace>> {
        return send(mService.getEventPlaces(sessionId)).map { it.content }
    }

    override fun getEventSurveys(sessionId: String?): Single<List<Survey>> {
        return send(mService.getEventSurveys(sessionId)).map { it.content }
    }

    /**
     * Retrofit interface in which every method sends its first parameter as the mgfoms_sessionid
     * header. Methods returning ResponseBody are the ones whose repository wrappers map the result
     * to true.
     */
    interface OncologyApi {

        @GET("/sizl/onco/checkEmail")
        fun checkEmail(@Header("mgfoms_sessionid") sessionId: String?): Single<OncologyCheckEmailResponse>

        @GET("/sizl/onco/getMessages")
        fun getMessages(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<Message>>

        @GET("/sizl/onco/checkUnreadMessages")
        fun checkUnreadMessages(@Header("mgfoms_sessionid") sessionId: String?): Single<UnreadMessage>

        /**
         * The message text is sent as a query parameter on a POST, so it is URL-encoded into the
         * request URL rather than placed in a body. The parameter is nullable here, but
         * sendMessage always passes a non-null String.
         */
        @POST("/sizl/onco/sendMessage")
        fun sendMessage(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("text") text: String?
        ): Single<ResponseBody>

        @GET("/sizl/onco/closed")
        fun getClosed(
            @Header("mgfoms_sessionid") sessionId: String?
        ): Single<ListResponse<Oncology>>

        @GET("/sizl/onco/event/survey/list")
        fun getEventSurveys(
            @Header("mgfoms_sessionid") sessionId: String?
        ): Single<ListResponse<Survey>>

        @GET("/sizl/onco/event/place/list")
        fun getEventPlaces(
            @Header("mgfoms_sessionid") sessionId: String?
        ): Single<ListResponse<EventPlace>>

        @POST("/sizl/onco/current/event/place")
        fun setCurrentEventPlace(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("eventId") eventId: Long,
            @Query("placeId") placeId: Long?,
            @Query("placeName") placeName: String?
        ): Single<ResponseBody>

        /**
         * The repository's eventId goes out under the query name id, as in confirm, unconfirm and
         * reject. Only setCurrentEventPlace uses the name eventId.
         */
        @POST("/sizl/onco/current/event/reschedule")
        fun rescheduleCurrentEvent(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") eventId: Long,
            @Query("date") date: String
        ): Single<ResponseBody>

        @POST("/sizl/onco/current/event/confirm")
        fun confirmCurrentEvent(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") eventId: Long,
            @Query("date") date: String,
            @Query("surveyId") surveyId: Long?,
        ): Single<ResponseBody>

        @POST("/sizl/onco/current/event/unconfirm")
        fun unconfirmCurrentEvent(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") eventId: Long
        ): Single<ResponseBody>

        @POST("/sizl/onco/current/event/reject")
        fun rejectCurrentEvent(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") eventId: Long
        ): Single<ResponseBody>

        @GET("/sizl/onco/current/event/list")
        fun getCurrentEvents(
            @Header("mgfoms_sessionid") sessionId: String?
        ): Single<ListResponse<Event>>

        @GET("/sizl/onco/current")
        fun getCurrent(
            @Header("mgfoms_sessionid") sessionId: String?
        ): Single<Oncology>

        /**
         * Shares the /sizl/onco/current path with getCurrent: GET reads the record and POST
         * updates it, and both return an Oncology.
         */
        @POST("/sizl/onco/current")
        fun editCurrent(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("initialWeight") initialWeight: Float,
            @Query("height") height: Int,
            @Query("normalSystolicPressure") normalSystolicPressure: Int,
            @Query("normalDiastolicPressure") normalDiastolicPressure: Int
        ): Single<Oncology>

        @GET("/sizl/onco/current/indicator/list")
        fun getCurrentIndicators(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("count") count: Int
        ): Single<Measurements>

        @GET("/sizl/onco/current/notification/list")
        fun getCurrentNotifications(
            @Header("mgfoms_sessionid") sessionId: String?
        ): Single<ListResponse<OncologyNotification>>

        @POST("/sizl/onco/current/notification/suppress")
        fun suppressNotification(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") id: Long
        ): Single<ResponseBody>

        /**
         * Returns Response<ResponseBody> rather than a decoded model, so writeFile receives the
         * raw body together with the response metadata. A null fromDate or toDate would drop that
         * query parameter.
         */
        @GET("/sizl/onco/current/report/pdf")
        fun getCurrentPdfReport(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("fromDate") fromDate: String?,
            @Query("toDate") toDate: String?
        ): Single<Response<ResponseBody>>

        /**
         * Like getCurrentPdfReport, this exposes the full Response for writeFile, but it selects a
         * closed record by its id instead of by a date range.
         */
        @GET("/sizl/onco/closed/report/pdf")
        fun getClosedPdfReport(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") oncologyId: Long
        ): Single<Response<ResponseBody>>
    }
}
