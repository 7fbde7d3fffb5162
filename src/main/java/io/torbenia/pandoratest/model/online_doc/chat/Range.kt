/*
 * Holds a Gson-mapped range whose low and high bounds are optional, each an integer value with a
 * unit string; every field is mutable and nullable.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Range(
    @SerializedName("low")
    var low: Bound? = null,
    @SerializedName("high")
    var high: Bound? = null
) : Serializable {

    data class Bound(
        @SerializedName("value")
        var value: Int? = null,
        @SerializedName("unit")
        var unit: String? = null
    ) : Serializable
}
