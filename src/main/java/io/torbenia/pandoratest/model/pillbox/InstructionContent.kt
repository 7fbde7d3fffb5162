/*
 * Gson-mapped, Serializable instruction that repeats Instruction's code and name fields and adds
 * nullable xml and html strings.
 */
package io.torbenia.pandoratest.model.pillbox

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InstructionContent (

    @SerializedName("code")
    val code: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("xml")
    val xml: String?,

    @SerializedName("html")
    val html: String?

): Serializable
