/*
 * Serializable code-and-name pair, read by Gson under the keys "code" and "name"; both may be
 * null.
 */
package io.torbenia.pandoratest.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Region(
     @SerializedName("code")
     val code:String? = null,

     @SerializedName("name")
     val name:String? = null
): Serializable
