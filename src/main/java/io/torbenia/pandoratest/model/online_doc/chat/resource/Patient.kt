/*
 * Models a patient resource read by Gson and exposes name parts, a birth date and one identifier
 * value derived from the raw fields. The birth date is stored as a "yyyy-MM-dd" string in
 * _birthDate and converted to and from Date through one formatter shared by all instances. The
 * name accessors read only the first entry of name.
 */
package io.torbenia.pandoratest.model.online_doc.chat.resource

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.chat.Identifier
import io.torbenia.pandoratest.model.online_doc.chat.Meta
import io.torbenia.pandoratest.model.online_doc.chat.Name
import io.torbenia.pandoratest.model.online_doc.chat.Reference
import io.torbenia.pandoratest.model.online_doc.chat.Telecom

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Patient(
    id: String? = null,
    resourceType: String? = "Patient",
    meta: Meta? = null,

    // from 'Patient'
    @SerializedName("active")
    val active: Boolean? = null,

    @SerializedName("identifier")
    var identifier: List<Identifier>? = null,

    @SerializedName("name")
    var name: List<Name>? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("telecom")
    var telecom: List<Telecom>? = null,

    @SerializedName("managingOrganization")
    var managingOrganization: Reference? = null,

    @SerializedName("birthDate")
    private var _birthDate: String? = null,

) : Resource(id, resourceType, meta) {

    /**
     * Value of the first identifier whose system equals this exact string; null when none matches
     * or identifier is null.
     */
    val ukl: String?
        get() = this.identifier?.find {
            it.system == "urn:mgfoms:szl:entity:patient:id"
        }?.value

    var birthDate: Date?
        get() {
            // Parsing "1985-03-07" gives midnight of that day in the device's default time zone;
            // an unparsable string prints the stack trace and gives null.
            var date: Date? = null
            this._birthDate?.let {
                try {
                    date = birthDateFormat.parse(it)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
            return date
        }
        set(value) {
            // Setting null clears the stored string; any other Date keeps only its calendar day in
            // the default time zone.
            value?.let {
                this._birthDate = birthDateFormat.format(it)
            } ?: run {
                this._birthDate = null
            }
        }

    val lastName: String?
        get() = this.name?.firstOrNull()?.family

    /**
     * Given names are positional: index 0 is the first name and index 1 the middle name, each null
     * when the list is shorter.
     */
    val firstName: String?
        get() = this.name?.firstOrNull()?.given?.getOrNull(0)
    val middleName: String?
        get() = this.name?.firstOrNull()?.given?.getOrNull(1)

    /**
     * These return an empty string instead of null when there is no name entry.
     */
    fun fullName(): String {
        return name?.firstOrNull()?.fullName ?: ""
    }

    fun fullNameMultiline(): String {
        return name?.firstOrNull()?.fullNameMultiLine ?: ""

    }

    fun surnameAndNameChars(): String {
        return name?.firstOrNull()?.surnameAndNameChars() ?: ""
    }

    fun nameWithSurnameChar(): String {
        return this.name?.firstOrNull()?.nameWithSurnameChar ?: ""
    }


    companion object {
        private val birthDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    }
}
