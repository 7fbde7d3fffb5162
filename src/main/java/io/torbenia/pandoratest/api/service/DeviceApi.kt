/*
 * Registers and unregisters a device on the server and sets its push token; any pushToken passed
 * as null is left out of the query string.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.model.DeviceType
import io.torbenia.pandoratest.model.RefreshToken
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceApi {
    /**
     * Registration answers with a RefreshToken. detachToken and sendFirebaseToken both take a
     * refresh token as a query value.
     */
    @POST("/sizl/mobile/device/register")
    fun attachDevice(
        @Header("mgfoms_sessionid") sessionID: String,
        @Query("deviceId") deviceId: String,
        @Query("type") platform: DeviceType,
        @Query("pushToken") token: String?
    ): Single<RefreshToken>

    @POST("/sizl/mobile/device/unregister")
    fun detachToken(
        @Header("mgfoms_sessionid") sessionID: String,
        @Query("deviceId") deviceId: String,
        @Query("refreshToken") refreshToken: String
    ): Single<ResponseBody>

    /**
     * sendFirebaseToken is the only call here without a session header; it identifies the device
     * by deviceId and refreshToken instead.
     */
    @POST("/sizl/mobile/device/pushToken/set")
    fun sendFirebaseToken(
        @Query("deviceId") deviceId: String,
        @Query("refreshToken") refreshToken: String,
        @Query("pushToken") token: String?
    ): Single<ResponseBody>
}
