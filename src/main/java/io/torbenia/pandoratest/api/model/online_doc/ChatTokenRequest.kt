/*
 * Request body sending a device identifier, which may be null.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName

data class ChatTokenRequest(
        @SerializedName("deviceId")
        val deviceId: String?
)
