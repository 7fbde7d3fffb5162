package io.torbenia.pandoratest.model.drug

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Drug deprecation info.
 */
data class Deprecation(
        @SerializedName("id") val id: Int,
        @SerializedName("code") val code: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("reason") val reason: DeprecationReason?,
        @SerializedName("date") val date: Date?): Serializable
