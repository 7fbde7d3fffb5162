/*
 * Serves the server-side notification feed and the push unread counters. The feed is paged by
 * pageNumber and pageSize, while the push calls key on deviceId, which is dropped from the query
 * when null.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.notification.Notification
import io.torbenia.pandoratest.model.notification.NotificationsCount
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationService {
    @GET("/sizl/notification/list")
    fun getNotifications(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Single<ListResponse<Notification>>

    /**
     * Sends a POST with no body, with deviceId and screen as query values, and yields the raw
     * reply; a non-2xx status makes the Single fail.
     */
    @POST("/sizl/mobile/device/push/markAsRead")
    fun markAsRead(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("screen") screen: String
    ): Single<ResponseBody>

    @GET("/sizl/mobile/device/push/unread/count")
    fun getNotificationsCount(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("deviceId") deviceId: String?
    ): Single<NotificationsCount>
}
