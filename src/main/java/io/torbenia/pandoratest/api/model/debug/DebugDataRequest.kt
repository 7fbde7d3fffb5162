/*
 * Wraps one DebugData, so it serializes as an object whose "data" field holds it.
 */
package io.torbenia.pandoratest.api.model.debug

import com.google.gson.annotations.SerializedName

data class DebugDataRequest(
        @SerializedName("data") val data: DebugData
)
