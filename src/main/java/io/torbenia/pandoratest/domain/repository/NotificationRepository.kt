/*
 * Declares the notification feed: a count per session and device, a paged list, and a mark-as-read
 * call for a ScreenType, each returned through a Single.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.notification.Notification
import io.torbenia.pandoratest.model.notification.NotificationsCount
import io.torbenia.pandoratest.model.notification.ScreenType
import io.reactivex.Single

interface NotificationRepository {
    fun getNotificationsCount(
        sessionId: String?,
        deviceId: String?
    ): Single<NotificationsCount>

    fun getNotifications(
        sessionId: String?,
        pageNumber: Int,
        pageSize: Int
    ): Single<ListResponse<Notification>>

    /**
     * Takes a deviceId, as getNotificationsCount does. getNotifications does not, so the paged
     * list is requested by session only.
     */
    fun markAsRead(
        sessionId: String?,
        deviceId: String?,
        screenType: ScreenType
    ): Single<Boolean>
}
