/*
 * Gson reads the sections key of a response body into a list of Section objects.
 */
package io.torbenia.pandoratest.api.model.online_doc

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.online_doc.article.Section

data class SectionsResponse(
    @SerializedName("sections")
    val sections: List<Section>
)
