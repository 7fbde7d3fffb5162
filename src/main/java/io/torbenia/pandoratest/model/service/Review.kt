/*
 * Serializable review with a date, two integer scores and a comment; every field is nullable, and
 * Gson maps each under its @SerializedName key.
 */
package io.torbenia.pandoratest.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class Review(
     @SerializedName("date")
     val date:Date? = null,

     @SerializedName("satisfaction")
     val satisfaction:Int? = null,

     @SerializedName("availability")
     val availability:Int? = null,

     @SerializedName("comment")
     val comment:String? = null
): Serializable
