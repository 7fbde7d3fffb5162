/*
 * Serializable request body sending a non-null profile code under key profileCode.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ClosedChannelsRequest(
        @SerializedName("profileCode")
        val profileCode: String
) : Serializable
