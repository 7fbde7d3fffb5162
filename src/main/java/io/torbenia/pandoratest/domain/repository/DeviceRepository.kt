/*
 * Declares attaching and detaching a device for a session and sending a push token. attachDevice
 * yields a RefreshToken, while the other two calls take a refresh token string and yield a
 * Single<Boolean>.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.RefreshToken
import io.reactivex.Single

interface DeviceRepository {
    fun attachDevice(
        sessionId: String,
        deviceId: String,
        firebaseToken: String
    ): Single<RefreshToken>

    fun detachDevice(
        sessionId: String,
        deviceId: String,
        refreshToken: String
    ): Single<Boolean>

    fun sendFirebaseToken(
        deviceId: String,
        refreshToken: String,
        pushToken: String
    ): Single<Boolean>
}
