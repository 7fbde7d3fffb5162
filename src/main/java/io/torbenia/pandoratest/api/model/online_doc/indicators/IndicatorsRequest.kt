/*
 * Gson-serialized JSON body for the indicator list request; each key is pinned by @SerializedName,
 * so renaming a property leaves the JSON unchanged.
 */
package io.torbenia.pandoratest.api.model.online_doc.indicators

import com.google.gson.annotations.SerializedName

data class IndicatorsRequest(
    @SerializedName("channelId") val channelId: Int,
    @SerializedName("date") val date: String,
    @SerializedName("count") val count: Int = 1
)
