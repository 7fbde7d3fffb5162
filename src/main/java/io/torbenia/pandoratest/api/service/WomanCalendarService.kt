/*
 * Declares the Retrofit endpoints for the woman calendar: overall info, cycles, events and their
 * types, day data for a date range, cycle duration updates and a PDF report. Every method sends
 * the mgfoms_sessionid header, which is omitted when the id is null. Writes post a body object
 * through the converter and return a raw ResponseBody for the caller to close.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.api.model.DeleteEvent
import io.torbenia.pandoratest.api.model.EditEvent
import io.torbenia.pandoratest.api.model.EditWomanCycleDuration
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface WomanCalendarService {
    @GET("/sizl/womanCalendar/info")
    fun getInfo(@Header("mgfoms_sessionid") sessionId: String?): Single<Info>

    @GET("/sizl/womanCalendar/cycle/list")
    fun getCycleList(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<Cycle>>

    /**
     * fromDate and toDate go out exactly as the caller formats them. The same range pattern serves
     * getDays and getReport.
     */
    @GET("/sizl/womanCalendar/event/list")
    fun getEventList(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Single<ListResponse<Event>>

    @POST("/sizl/womanCalendar/event/save")
    fun saveEvent(@Header("mgfoms_sessionid") sessionId: String?, @Body body: EditEvent): Single<ResponseBody>

    /**
     * Deletion posts a DeleteEvent body instead of an id in the query, unlike the pregnancy
     * endpoints.
     */
    @POST("/sizl/womanCalendar/event/delete")
    fun deleteEvent(@Header("mgfoms_sessionid") sessionId: String?, @Body body: DeleteEvent): Single<ResponseBody>

    @GET("/sizl/womanCalendar/event/type/list")
    fun getEventTypes(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<EventType>>

    @POST("/sizl/womanCalendar/setCycleDuration")
    fun setCycleDuration(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body duration: EditWomanCycleDuration
    ): Single<ResponseBody>

    @GET("/sizl/womanCalendar/day/list")
    fun getDays(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Single<ListResponse<Day>>

    @GET("/sizl/womanCalendar/pdf")
    fun getReport(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Single<Response<ResponseBody>>
}
