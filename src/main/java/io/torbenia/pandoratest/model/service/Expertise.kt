/*
 * Serializable violation record for a service; @SerializedName pins each Gson key and every field
 * is nullable, defaulting to null.
 */
package io.torbenia.pandoratest.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Expertise(
     @SerializedName("serviceId")
     val serviceId:String? = null,

     @SerializedName("violationCode")
     val violationCode:String? = null,

     @SerializedName("violationName")
     val violationName:String? = null,

     @SerializedName("sanctionsAmount")
     val sanctionsAmount:Float? = null
): Serializable
