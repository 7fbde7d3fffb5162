/*
 * Describes a named duration as a value and a unit, each kept as a nullable string as read from
 * JSON.
 */
package io.torbenia.pandoratest.model.screening

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Duration(

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("unit")
        val unit: String? = null,

        @SerializedName("value")
        val value: String? = null

) : Serializable
