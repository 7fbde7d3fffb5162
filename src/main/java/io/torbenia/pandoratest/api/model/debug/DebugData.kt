/*
 * Holds app, device, session, network and authorization details. Gson maps each one to the JSON
 * key in its @SerializedName annotation.
 */
package io.torbenia.pandoratest.api.model.debug

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the wire keys: versionName is written as appVersionName and osVersion
 * as androidVersion. Only osVersion is non-nullable.
 */
data class DebugData(
        @SerializedName("appVersionName") val versionName: String?,
        @SerializedName("appVersionCode") val versionCode: Int?,
        @SerializedName("androidVersion") val osVersion: Int,
        @SerializedName("deviceVendor") val vendor: String?,
        @SerializedName("deviceModel") val model: String?,
        @SerializedName("sessionId") val sessionId: String?,
        @SerializedName("network") val network: String?,
        @SerializedName("authorizationDetails") val authorizationDetails: AuthorizationDetails?,
        @SerializedName("authorizationPolicyDetails") val authorizationPolicyDetails: AuthorizationPolicyDetails?
)
