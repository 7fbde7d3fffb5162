/*
 * Gson reads the occurrence key of a response body into a single Complication object.
 */
package io.torbenia.pandoratest.api.model.online_doc.complication

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.online_doc.complication.Complication

data class EditComplicationResponse(
    @SerializedName("occurrence")
    val occurrence: Complication
)
