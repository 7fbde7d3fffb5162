/*
 * Serializable request body pairing a profile code with a date string, both non-null.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CurrentChannelRequest(
        @SerializedName("profileCode")
        val profileCode: String,
        @SerializedName("date")
        val date: String
) : Serializable
