/*
 * Metadata for a record: a version id, the last update time as a Date, and optional extensions.
 * All three are nullable so partial JSON still parses.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class Meta(
    @SerializedName("versionId")
    val versionId: String? = null,

    @SerializedName("lastUpdated")
    val lastUpdated: Date? = null,

    @SerializedName("extension")
    val extension: List<Extension>? = null
) : Serializable
