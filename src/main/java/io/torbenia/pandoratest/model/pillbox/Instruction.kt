/*
 * Gson-mapped, Serializable pillbox instruction holding a nullable code and name.
 */
package io.torbenia.pandoratest.model.pillbox

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Instruction (

    @SerializedName("code")
    val code: String?,

    @SerializedName("name")
    val name: String?

): Serializable
