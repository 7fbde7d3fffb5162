/*
 * Serializable query description bundling optional paging, filtering and a list of sort rules,
 * each a plain Gson-mapped holder nested inside.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.TreeMap

data class ApiQuery (
        @SerializedName("paging")
        val paging: Paging? = null,
        @SerializedName("filtering")
        val filtering: Filtering? = null,
        @SerializedName("sorting")
        val sorting: List<Sorting>? = null
) : Serializable {

        /**
         * By default paging asks for the first 10 items from index 0, and totalItems stays null
         * unless set.
         */
        data class Paging (
                @SerializedName("startIndex")
                val startIndex: Int = 0,
                @SerializedName("maxItems")
                val maxItems: Int = 10,
                @SerializedName("totalItems")
                val totalItems: Int? = null
        ) : Serializable {
                companion object {
                        /**
                         * Both presets start at index 0 and replace the default 10: getAll sets
                         * maxItems to 0, getCount sets it to -1.
                         */
                        fun getAll() = Paging(startIndex = 0, maxItems =  0)
                        fun getCount() = Paging(startIndex = 0, maxItems = -1)
                }
        }

        /**
         * direction is a bare Int defaulting to 0, paired with the name of the property to sort
         * by.
         */
        data class Sorting (
                @SerializedName("direction")
                val direction: Int = 0,
                @SerializedName("propertyName")
                val propertyName: String? = null
        ) : Serializable

        /**
         * fieldsFilter is a TreeMap, so its keys are iterated, and so serialized, in sorted key
         * order.
         */
        data class Filtering (
                @SerializedName("searchString")
                val searchString: String? = null,
                @SerializedName("fieldsFilter")
                val fieldsFilter: TreeMap<String, Any>? = null
        ) : Serializable
}
