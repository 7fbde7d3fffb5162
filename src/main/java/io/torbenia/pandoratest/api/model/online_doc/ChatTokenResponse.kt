/*
 * Serializable response holding a chat token that may be null.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatTokenResponse(
        @SerializedName("token")
        val token: String?
) : Serializable
