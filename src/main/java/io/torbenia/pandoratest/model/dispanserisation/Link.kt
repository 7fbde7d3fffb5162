/*
 * Holds a link's title and URL as Gson reads them; both default to null.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Link(@SerializedName("title") val title: String? = null,
                @SerializedName("url") val url: String? = null
): Serializable
