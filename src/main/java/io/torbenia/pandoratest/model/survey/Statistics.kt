/*
 * Holds one year's allowed and current Part totals plus limits on file size and file name length,
 * parsed from JSON by Gson.
 */
package io.torbenia.pandoratest.model.survey

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Statistics(@SerializedName("year") val year: Int, @SerializedName("allowed") val allowed: Part?, @SerializedName("current") val current: Part?,
                      @SerializedName("allowedFileSize") val allowedFileSize: Long, @SerializedName("allowedFileNameLength") val allowedFileNameLength: Int)
    : Serializable {

    fun getAllowedCount(): Int {
        // A missing allowed Part counts as zero.
        return allowed?.count ?: 0
    }
}
