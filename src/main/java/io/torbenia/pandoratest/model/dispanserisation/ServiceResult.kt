/*
 * Holds a service response's code, text and mainDiagnosis; every field defaults to null, so absent
 * keys stay null.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceResult(
        @SerializedName("code") val code: String? = null,
        @SerializedName("text")  val text: String? = null,
        @SerializedName("mainDiagnosis")  val mainDiagnosis: Diagnosis? = null): Serializable
