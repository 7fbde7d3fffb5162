/*
 * Forwards device registration calls to DeviceApi through send. Attaching returns the server's
 * RefreshToken. Detaching and push-token updates only signal success as true.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.service.DeviceApi
import io.torbenia.pandoratest.domain.repository.DeviceRepository
import io.torbenia.pandoratest.model.DeviceType
import io.torbenia.pandoratest.model.RefreshToken
import io.reactivex.Single

internal class DeviceRepositoryImpl : BaseApi<DeviceApi>(DeviceApi::class.java), DeviceRepository {
    /**
     * The device type is always sent as ANDROID, whatever the caller passes.
     */
    override fun attachDevice(sessionId: String, deviceId: String, firebaseToken: String): Single<RefreshToken>
            = send(mService.attachDevice(sessionId, deviceId, DeviceType.ANDROID, firebaseToken))

    /**
     * The response content is discarded; completing without error means the device was detached.
     */
    override fun detachDevice(sessionId: String, deviceId: String, refreshToken: String): Single<Boolean>
            = send(mService.detachToken(sessionId, deviceId, refreshToken))
        .map { true }

    /**
     * This call takes no session id; the device id and refresh token identify the device.
     */
    override fun sendFirebaseToken(deviceId: String, refreshToken: String, pushToken: String): Single<Boolean>
            = send(mService.sendFirebaseToken(deviceId, refreshToken, pushToken))
                .map { true }
}
