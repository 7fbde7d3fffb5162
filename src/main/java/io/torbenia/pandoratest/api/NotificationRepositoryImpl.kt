/*
 * Implements NotificationRepository over NotificationService. Each method passes its arguments
 * straight through and routes the call via send from BaseApi, changing the result type only where
 * callers need a plain success flag.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.service.NotificationService
import io.torbenia.pandoratest.domain.repository.NotificationRepository
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.notification.Notification
import io.torbenia.pandoratest.model.notification.NotificationsCount
import io.torbenia.pandoratest.model.notification.ScreenType
import io.reactivex.Single

class NotificationRepositoryImpl : BaseApi<NotificationService>(NotificationService::class.java), NotificationRepository {

    override fun getNotifications(
        sessionId: String?,
        pageNumber: Int,
        pageSize: Int
    ): Single<ListResponse<Notification>> {
        return send(
            mService.getNotifications(
                sessionId,
                pageNumber,
                pageSize
            )
        )
    }

    override fun getNotificationsCount(sessionId: String?, deviceId: String?): Single<NotificationsCount> {
        return send(mService.getNotificationsCount(sessionId, deviceId))
    }

    override fun markAsRead(sessionId: String?, deviceId: String?, screenType: ScreenType): Single<Boolean> {
        // screenType is sent by its name property, so the server receives that text. The response
        // is dropped and success emits true, while errors pass on through the Single.
        return send(mService.markAsRead(sessionId, deviceId, screenType.name)).map { true }
    }
}
