/*
 * Models a practitioner resource read by Gson and offers the same first-entry name accessors as
 * Patient. Unlike Patient, birthDate is a private Date that Gson fills directly, with no string
 * conversion.
 */
package io.torbenia.pandoratest.model.online_doc.chat.resource

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.chat.Meta
import io.torbenia.pandoratest.model.online_doc.chat.Name

import java.util.Date

class Practitioner(
    id: String? = null,
    resourceType: String? = "Practitioner",
    meta: Meta? = null,

    // from 'Practitioner'
    @SerializedName("active")
    val active: Boolean? = null,

    @SerializedName("name")
    var name: List<Name>? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("birthDate")
    private var birthDate: Date? = null,

    ) : Resource(id, resourceType, meta) {
    /**
     * All name getters read only the first name entry; given index 0 is the first name and index 1
     * the middle name, null when absent.
     */
    val lastName: String?
        get() = this.name?.firstOrNull()?.family

    val firstName: String?
        get() = this.name?.firstOrNull()?.given?.getOrNull(0)

    val middleName: String?
        get() = this.name?.firstOrNull()?.given?.getOrNull(1)

    /**
     * Returns an empty string rather than null when there is no name entry.
     */
    fun fullName(): String {
        return name?.firstOrNull()?.fullName ?: ""
    }

    fun surnameAndNameChars(): String {
        return name?.firstOrNull()?.surnameAndNameChars() ?: ""
    }

    fun nameWithSurnameChar(): String {
        return name?.firstOrNull()?.nameWithSurnameChar ?: ""
    }
}
