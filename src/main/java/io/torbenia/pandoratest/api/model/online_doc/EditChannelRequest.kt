/*
 * Request body that edits a channel by id, with a required date string.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

/**
 * Weight is a Float while height and pressures are whole numbers; whether null fields appear in
 * the JSON depends on the Gson instance's null handling.
 */
data class EditChannelRequest(
        @SerializedName("id")
        val id: Int,
        @SerializedName("initialWeight")
        val initialWeight: Float?,
        @SerializedName("height")
        val height: Int?,
        @SerializedName("normalSystolicPressure")
        val normalSystolicPressure: Int?,
        @SerializedName("normalDiastolicPressure")
        val normalDiastolicPressure: Int?,
        @SerializedName("date")
        val date: String
)
