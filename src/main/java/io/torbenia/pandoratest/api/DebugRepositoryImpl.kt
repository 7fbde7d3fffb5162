/*
 * Builds debug reports about authorization and sends them to DebugApi. Both methods fill the same
 * DebugData with a fixed version string and number, the SDK level, the device maker and model, and
 * the token. The two differ only in which details slot is filled. Each method also records the
 * report in Crashlytics with sessionId cleared before returning the network Single.
 */
package io.torbenia.pandoratest.api

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.api.model.debug.AuthorizationPolicyDetails
import io.torbenia.pandoratest.api.model.debug.DebugData
import io.torbenia.pandoratest.api.model.debug.DebugDataRequest
import io.torbenia.pandoratest.api.service.DebugApi
import io.torbenia.pandoratest.domain.repository.DebugRepository
import io.torbenia.pandoratest.util.DeviceUtils
import io.reactivex.Single

internal class DebugRepositoryImpl : BaseApi<DebugApi>(DebugApi::class.java), DebugRepository {
    /**
     * This is a plain Gson instance used only to serialize the report for Crashlytics, not the
     * shared GSON with its date pattern.
     */
    private val gson: Gson = GsonBuilder().create()
    override fun sendDebugAuthorizationDetails(token: String?, authorizationDetails: AuthorizationDetails): Single<Boolean> {
        // Only the authorization details slot is set here; the policy details slot stays null.
        val debugRequest = DebugDataRequest(
            DebugData(
                "1.1.12",
                1147,
                Build.VERSION.SDK_INT,
                DeviceUtils.getDeviceManufacturer(),
                DeviceUtils.getDeviceModel(),
                token,
                null,
                authorizationDetails,
                null)
        )

        // The payload, without the session token, is logged as a non-fatal exception before the
        // network call, so it is kept even if sending fails.
        FirebaseCrashlytics.getInstance().recordException(Throwable(gson.toJson(DebugDataRequest(debugRequest.data.copy(sessionId = null)))))

        // Any successful response maps to true; failures reach the subscriber as errors.
        return mService.sendDebugInfo(token, debugRequest)
            .map { true }
    }

    /**
     * This is the same as the method above, except that only the policy details slot is set.
     */
    override fun sendDebugAuthorizationPolicyDetails(token: String?, authorizationPolicyDetails: AuthorizationPolicyDetails): Single<Boolean> {
        val debugRequest = DebugDataRequest(
            DebugData(
                "1.1.12",
                1147,
                Build.VERSION.SDK_INT,
                DeviceUtils.getDeviceManufacturer(),
                DeviceUtils.getDeviceModel(),
                token,
                null,
                null,
                authorizationPolicyDetails)
        )

        FirebaseCrashlytics.getInstance().recordException(Throwable(gson.toJson(DebugDataRequest(debugRequest.data.copy(sessionId = null)))))

        return mService.sendDebugInfo(token, debugRequest)
            .map { true }
    }
}
