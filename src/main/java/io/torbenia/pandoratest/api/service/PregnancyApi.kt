/*
 * Declares the Retrofit endpoints for the pregnancy section. They read the current pregnancy and
 * its complications, events, notifications, measurements, screening, services, articles and
 * archive, and they post confirmations, edits and messages. Every method sends the session id in
 * the mgfoms_sessionid header, and Retrofit leaves that header out when the id is null. Each
 * Single is cold, so a new HTTP call runs on every subscription. The paths begin with a slash, so
 * they resolve against the host of the base URL and replace any path the base URL carries.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.api.model.EditPregnancyParameters
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.Article
import io.torbenia.pandoratest.model.pregnancy.CheckEmail
import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.model.pregnancy.Measurements
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.model.service.ServiceItem
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PregnancyApi {
    @GET("/sizl/pregnancy/checkEmail")
    fun checkEmail(@Header("mgfoms_sessionid") sessionId: String?): Single<CheckEmail>

    @GET("/sizl/pregnancy/current/info")
    fun getCurrentPregnancy(@Header("mgfoms_sessionid") sessionId: String?, @Query("date") date: String): Single<CurrentPregnancy>

    /**
     * This list is paged. pageNumber and pageSize go out unchanged as query parameters, so the
     * caller keeps track of which page comes next.
     */
    @GET("/sizl/pregnancy/current/complication/list")
    fun getComplications(@Header("mgfoms_sessionid") sessionId: String?, @Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int): Single<ListResponse<Complication>>

    @GET("/sizl/pregnancy/complication/kind/list")
    fun getComplicationKinds(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<ComplicationKind>>

    @GET("/sizl/pregnancy/current/event/list")
    fun getEvents(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<Event>>

    /**
     * This POST carries all its data in the query string and has no body. With a plain
     * ResponseBody result, a non-2xx status ends the Single with an HttpException, and on success
     * the caller must read or close the body to free the connection.
     */
    @POST("/sizl/pregnancy/current/event/confirm")
    fun confirmEvent(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") eventId: Long, @Query("date") date: String): Single<ResponseBody>

    @POST("/sizl/pregnancy/current/event/unconfirm")
    fun unconfirmEvent(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") eventId: Long): Single<ResponseBody>

    @POST("/sizl/pregnancy/current/event/reject")
    fun rejectEvent(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") eventId: Long): Single<ResponseBody>

    /**
     * suppressNotification takes the id of an item from this list.
     */
    @GET("/sizl/pregnancy/current/notification/list")
    fun getNotifications(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<Notification>>

    @POST("/sizl/pregnancy/current/notification/suppress")
    fun suppressNotification(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") id: Long): Single<ResponseBody>

    /**
     * Retrofit expands the list into one kindId parameter per element. For example, [3, 7] sends
     * kindId=3&kindId=7, and an empty list sends none. A null comment is dropped from the URL.
     */
    @POST("/sizl/pregnancy/current/complication/save")
    fun createComplication(@Header("mgfoms_sessionid") sessionId: String?, @Query("kindId") kingIds: List<Int>, @Query("date") date: String, @Query("comment") comment: String?): Single<Complication>

    /**
     * This posts to the same path as createComplication. It differs only in that it also sends the
     * id parameter.
     */
    @POST("/sizl/pregnancy/current/complication/save")
    fun editComplication(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") id: Long, @Query("kindId") kingIds: List<Int>, @Query("date") date: String, @Query("comment") comment: String?): Single<Complication>

    @GET("/sizl/pregnancy/checkUnreadMessages")
    fun checkUnreadMessages(@Header("mgfoms_sessionid") sessionId: String?): Single<UnreadMessage>

    @GET("/sizl/pregnancy/getMessages")
    fun getMessages(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<Message>>

    /**
     * This list is both paged and bounded by fromDate and toDate. The date strings go out exactly
     * as the caller formats them.
     */
    @GET("/sizl/pregnancy/current/service/list")
    fun getServices(@Header("mgfoms_sessionid") sessionId: String?,
                    @Query("pageNumber") pageNumber: Int,
                    @Query("pageSize") pageSize: Int,
                    @Query("fromDate") fromDate: String,
                    @Query("toDate") toDate: String): Single<ListResponse<ServiceItem>>

    /**
     * count is passed through unchanged together with the reference date.
     */
    @GET("/sizl/pregnancy/current/indicator/list")
    fun getMeasurements(@Header("mgfoms_sessionid") sessionId: String?, @Query("date") date: String, @Query("count") count: Int): Single<Measurements>

    @GET("/sizl/pregnancy/current/screening")
    fun getScreening(@Header("mgfoms_sessionid") sessionId: String?, @Query("withForms") withForms: Boolean): Single<PregnancyScreeningResponse>

    @GET("/sizl/pregnancy/archive/list")
    fun getArchive(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<ArchiveItem>>

    @GET("/sizl/pregnancy/current/report/pdf")
    fun getCurrentReport(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Single<Response<ResponseBody>>

    /**
     * This works like getCurrentReport but is chosen by the archived pregnancy id. The same
     * Response handling and in-memory buffering apply.
     */
    @GET("/sizl/pregnancy/archive/report/pdf")
    fun getArchiveReport(@Header("mgfoms_sessionid") sessionId: String?,
                         @Query("id") pregnancyId: Long,
                         @Query("fromDate") fromDate: String,
                         @Query("toDate") toDate: String): Single<Response<ResponseBody>>

    @GET("/sizl/pregnancy/article/section/list")
    fun getHelpfulSections(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<Section>>

    /**
     * Articles are filtered by a section id taken from getHelpfulSections and are paged like
     * getComplications.
     */
    @GET("/sizl/pregnancy/current/article/list")
    fun getHelpfulArticles(@Header("mgfoms_sessionid") sessionId: String?,
                           @Query("sectionId") sectionId: Long,
                           @Query("pageNumber") pageNumber: Int,
                           @Query("pageSize") pageSize: Int): Single<ListResponse<Article>>

    @POST("/sizl/pregnancy/archive")
    fun archivePregnancy(@Header("mgfoms_sessionid") sessionId: String?,
                         @Query("resultId") resultId: Long,
                         @Query("actualEndDate") actualEndDate: String): Single<ResponseBody>

    /**
     * The message text travels in the URL query, not in a body. Retrofit URL-encodes it, and very
     * long texts are subject to URL length limits.
     */
    @POST("/sizl/pregnancy/sendMessage")
    fun sendMessage(@Header("mgfoms_sessionid") sessionId: String?, @Query("text") text: String): Single<ResponseBody>

    /**
     * This is the only method here with a request body. The configured converter serializes the
     * parameters, while the pregnancy id stays in the query.
     */
    @POST("/sizl/pregnancy/edit")
    fun editParameters(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") pregnancyId: Long, @Body parameters: EditPregnancyParameters): Single<ResponseBody>
}
