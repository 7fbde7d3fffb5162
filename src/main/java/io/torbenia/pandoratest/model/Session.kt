/*
 * Gson response model holding a nullable sessionId read from JSON.
 */
package io.torbenia.pandoratest.model

import com.google.gson.annotations.SerializedName

data class Session(
        @SerializedName("sessionId")
        val sessionId: String?
) : BaseResponse()
