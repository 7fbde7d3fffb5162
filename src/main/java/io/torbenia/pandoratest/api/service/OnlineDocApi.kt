/*
 * Retrofit declarations for the online-doc service: chat token, current and closed channels,
 * indicators, pregnancy articles, screening and complications, scheduled events with their medical
 * organizations and surveys, and channel notifications. Every call except getReportPdf is a POST,
 * and most of them carry a Gson-serialized request object as the body even when they only read.
 * Each call sends the session in the mgfoms_sessionid header, which Retrofit omits when null.
 * Replies are deserialized into typed responses, or handed back as raw ResponseBody for the action
 * calls.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.api.model.online_doc.ArticlesRequest
import io.torbenia.pandoratest.api.model.online_doc.ArticlesResponse
import io.torbenia.pandoratest.api.model.online_doc.ChannelIdRequest
import io.torbenia.pandoratest.api.model.online_doc.ChannelResponse
import io.torbenia.pandoratest.api.model.online_doc.ChatTokenRequest
import io.torbenia.pandoratest.api.model.online_doc.ChatTokenResponse
import io.torbenia.pandoratest.api.model.online_doc.ClosedChannelsRequest
import io.torbenia.pandoratest.api.model.online_doc.ClosedChannelsResponse
import io.torbenia.pandoratest.api.model.online_doc.CurrentChannelRequest
import io.torbenia.pandoratest.api.model.online_doc.EditChannelRequest
import io.torbenia.pandoratest.api.model.online_doc.NotificationsResponse
import io.torbenia.pandoratest.api.model.online_doc.SectionsRequest
import io.torbenia.pandoratest.api.model.online_doc.SectionsResponse
import io.torbenia.pandoratest.api.model.online_doc.complication.ComplicationKindsResponse
import io.torbenia.pandoratest.api.model.online_doc.complication.ComplicationsRequest
import io.torbenia.pandoratest.api.model.online_doc.complication.ComplicationsResponse
import io.torbenia.pandoratest.api.model.online_doc.complication.EditComplicationRequest
import io.torbenia.pandoratest.api.model.online_doc.complication.EditComplicationResponse
import io.torbenia.pandoratest.api.model.online_doc.event.ConfirmEventRequest
import io.torbenia.pandoratest.api.model.online_doc.event.EventsResponse
import io.torbenia.pandoratest.api.model.online_doc.event.MedicalOrganizationsResponse
import io.torbenia.pandoratest.api.model.online_doc.event.RejectEventRequest
import io.torbenia.pandoratest.api.model.online_doc.event.RescheduleEventRequest
import io.torbenia.pandoratest.api.model.online_doc.event.SetEventMORequest
import io.torbenia.pandoratest.api.model.online_doc.event.SuppressNotificationRequest
import io.torbenia.pandoratest.api.model.online_doc.event.SurveysResponse
import io.torbenia.pandoratest.api.model.online_doc.event.UnConfirmEventRequest
import io.torbenia.pandoratest.api.model.online_doc.indicators.IndicatorsRequest
import io.torbenia.pandoratest.api.model.online_doc.indicators.IndicatorsResponse
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface OnlineDocApi {

    /**
     * Returns a ChatTokenResponse parsed from the JSON reply; a non-2xx status fails the Single
     * with an HttpException instead of emitting.
     */
    @POST("/sizl/onlinedoc/chat/token")
    fun getChatToken(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ChatTokenRequest
    ): Single<ChatTokenResponse>

    /**
     * Reads the current channel; editChannel below answers with the same ChannelResponse type, so
     * one handler can take either reply.
     */
    @POST("/sizl/onlinedoc/channel/current")
    fun getCurrentChannel(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: CurrentChannelRequest
    ): Single<ChannelResponse>

    @POST("/sizl/onlinedoc/channel/edit")
    fun editChannel(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: EditChannelRequest
    ): Single<ChannelResponse>

    @POST("/sizl/onlinedoc/channel/closed/list")
    fun getClosedChannels(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ClosedChannelsRequest
    ): Single<ClosedChannelsResponse>

    /**
     * The only GET here, so channelId and both dates go into the query string, as in
     * channelId=5&fromDate=...&toDate=...; the Response wrapper returns status, headers and PDF
     * bytes even for non-2xx replies.
     */
    @GET("/sizl/onlinedoc/report/pdf")
    fun getReportPdf(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("channelId") channelId: Int,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Single<Response<ResponseBody>>

    /**
     * The body is an IndicatorsRequest whose count defaults to 1, so IndicatorsRequest(7, date) is
     * posted as {"channelId":7,"date":...,"count":1}.
     */
    @POST("/sizl/onlinedoc/indicator/list")
    fun getIndicators(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: IndicatorsRequest
    ): Single<IndicatorsResponse>

    @POST("/sizl/onlinedoc/pregnancy/article/section/list")
    fun getPregnancyArticleSections(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: SectionsRequest
    ): Single<SectionsResponse>

    @POST("/sizl/onlinedoc/pregnancy/article/list")
    fun getPregnancyArticles(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ArticlesRequest
    ): Single<ArticlesResponse>

    /**
     * Shares ChannelIdRequest with the event, medical organization, survey and notification lists,
     * so one request object can serve all these reads.
     */
    @POST("/sizl/onlinedoc/pregnancy/screening/result")
    fun getPregnancyScreeningResult(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ChannelIdRequest
    ): Single<PregnancyScreeningResponse>

    /**
     * The one POST here with no body: Retrofit sends an empty request, and only the path and the
     * session header go with it.
     */
    @POST("/sizl/onlinedoc/pregnancy/complication/kind/list")
    fun getPregnancyComplicationKinds(
        @Header("mgfoms_sessionid") sessionId: String?
    ): Single<ComplicationKindsResponse>

    @POST("/sizl/onlinedoc/pregnancy/complication/occurrence/list")
    fun getPregnancyComplicationOccurrences(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ComplicationsRequest
    ): Single<ComplicationsResponse>

    /**
     * Saving answers with an EditComplicationResponse rather than a raw body, unlike the event
     * actions below.
     */
    @POST("/sizl/onlinedoc/pregnancy/complication/occurrence/save")
    fun savePregnancyComplicationOccurrence(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: EditComplicationRequest
    ): Single<EditComplicationResponse>

    @POST("/sizl/onlinedoc/event/list")
    fun getEvents(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ChannelIdRequest
    ): Single<EventsResponse>

    /**
     * Confirm, unconfirm, reject and reschedule each post their own request type and yield only
     * the raw reply body; none of them returns the updated event.
     */
    @POST("/sizl/onlinedoc/event/confirm")
    fun confirmEvent(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ConfirmEventRequest
    ): Single<ResponseBody>

    @POST("/sizl/onlinedoc/event/unconfirm")
    fun unConfirmEvent(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: UnConfirmEventRequest
    ): Single<ResponseBody>

    @POST("/sizl/onlinedoc/event/reject")
    fun rejectEvent(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: RejectEventRequest
    ): Single<ResponseBody>

    @POST("/sizl/onlinedoc/event/reschedule")
    fun rescheduleEvent(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: RescheduleEventRequest
    ): Single<ResponseBody>

    @POST("/sizl/onlinedoc/event/medicalOrganization/list")
    fun getEventMedicalOrganizations(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ChannelIdRequest
    ): Single<MedicalOrganizationsResponse>

    @POST("/sizl/onlinedoc/event/survey/list")
    fun getEventSurveys(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ChannelIdRequest
    ): Single<SurveysResponse>

    @POST("/sizl/onlinedoc/event/medicalOrganozation/set")
    fun setEventMedicalOrganization(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: SetEventMORequest
    ): Single<ResponseBody>

    /**
     * Has the same Kotlin name as NotificationService.getNotifications but uses a different path
     * and a ChannelIdRequest body, and it returns NotificationsResponse rather than a paged
     * ListResponse.
     */
    @POST("/sizl/onlinedoc/notification/list")
    fun getNotifications(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: ChannelIdRequest
    ): Single<NotificationsResponse>

    /**
     * Posts a SuppressNotificationRequest and yields the raw reply body, so the only sign of
     * success is the Single completing without an error.
     */
    @POST("/sizl/onlinedoc/notification/suppress")
    fun suppressNotification(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: SuppressNotificationRequest
    ): Single<ResponseBody>
}
