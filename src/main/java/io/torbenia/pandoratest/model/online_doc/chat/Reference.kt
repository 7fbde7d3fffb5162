package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A link to another resource, written "Type/id", e.g. "Patient/42".
 */
data class Reference(
    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("reference")
    val reference: String? = null
) : Serializable {

    /**
     * The bare id: the stored one, else the part of [reference] after its last '/'.
     */
    val referenceId: String?
        get() = id ?: reference?.substringAfterLast('/')

    fun isPatient(): Boolean = isType("Patient")

    fun isPractitioner(): Boolean = isType("Practitioner")

    fun isPractitionerRole(): Boolean = isType("PractitionerRole")

    private fun isType(type: String): Boolean = reference?.startsWith("$type/", true) == true
}
