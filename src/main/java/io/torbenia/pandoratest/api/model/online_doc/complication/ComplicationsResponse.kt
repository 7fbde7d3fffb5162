/*
 * Gson reads the occurrences key of a response body, wrapping the Complication items in the
 * generic ListResponse type.
 */
package io.torbenia.pandoratest.api.model.online_doc.complication

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.online_doc.complication.Complication

data class ComplicationsResponse(
    @SerializedName("occurrences")
    val occurrences: ListResponse<Complication>
)
