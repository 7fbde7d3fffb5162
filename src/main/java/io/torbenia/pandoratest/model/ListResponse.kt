/*
 * Holds one page of a paged list read through Gson: page number, page size, page count, element
 * totals and the items themselves, with content defaulting to null.
 */
package io.torbenia.pandoratest.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ListResponse<T>(
        @SerializedName("pageNumber")
        val pageNumber: Int = 0,
        @SerializedName("pageSize")
        val pageSize: Int = 0,
        @SerializedName("pagesCount")
        val pagesCount: Int = 0,
        @SerializedName("elementsTotalCount")
        val elementsTotalCount: Int = 0,
        @SerializedName("elementsOnPageCount")
        val elementsOnPageCount: Int = 0,
        @SerializedName("content")
        val content: List<T>? = null
) : Serializable {

    companion object {
        @JvmStatic
        fun <T> newInstance(number: Int, count: Int, content: List<T>?): ListResponse<T> {
            // pageSize and both element counts are not set here, so they keep their default of 0.
            return ListResponse(pageNumber = number, pagesCount = count, content = content)
        }
    }
}
