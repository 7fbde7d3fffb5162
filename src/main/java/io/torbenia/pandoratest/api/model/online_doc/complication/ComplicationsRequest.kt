/*
 * Gson writes this request body for a paged query of one channel's complications, with an optional
 * date range.
 */
package io.torbenia.pandoratest.api.model.online_doc.complication

import com.google.gson.annotations.SerializedName

/**
 * fromDate and toDate are nullable, and a default Gson instance omits null fields, so either bound
 * can be left out of the JSON.
 */
data class ComplicationsRequest(
    @SerializedName("channelId")
    val channelId: Int,
    @SerializedName("fromDate")
    val fromDate: String?,
    @SerializedName("toDate")
    val toDate: String?,
    @SerializedName("pageNumber")
    val pageNumber: Int,
    @SerializedName("pageSize")
    val pageSize: Int
)
