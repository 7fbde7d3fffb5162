/*
 * Carries appeal filters and paging values for Gson, which writes the types array under the key
 * "types[]" and leaves the dates as nullable strings.
 */
package io.torbenia.pandoratest.api.model.appeals

import com.google.gson.annotations.SerializedName

class AppealsRequest(
    @SerializedName("types[]")
    val types: Array<String>?,
    @SerializedName("fromDate")
    val fromDate: String?,
    @SerializedName("toDate")
    val toDate: String?,
    @SerializedName("pageNumber")
    val pageNumber: Int,
    @SerializedName("pageSize")
    val pageSize: Int
)
