/*
 * Gson reads the kinds key of a response body into a list of ComplicationKind objects.
 */
package io.torbenia.pandoratest.api.model.online_doc.complication

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.online_doc.complication.ComplicationKind

data class ComplicationKindsResponse(
    @SerializedName("kinds")
    val kinds: List<ComplicationKind>
)
