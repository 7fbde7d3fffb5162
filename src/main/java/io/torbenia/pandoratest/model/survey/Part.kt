/*
 * Pairs a byte size with an item count, mapped from JSON by Gson.
 */
package io.torbenia.pandoratest.model.survey

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Part(@SerializedName("size") val size: Long, @SerializedName("count") val count: Int) : Serializable
