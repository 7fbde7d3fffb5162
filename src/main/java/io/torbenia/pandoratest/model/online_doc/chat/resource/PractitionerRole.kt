/*
 * Holds a Gson-mapped PractitionerRole resource, with id, resourceType and meta inherited from
 * Resource, plus helpers over its lists. Getters return the first matching entry of specialty,
 * telecom, identifier or extension. Setters copy the list without entries of that kind, append one
 * new entry and reassign the var, so after a set exactly one such entry remains.
 */
package io.torbenia.pandoratest.model.online_doc.chat.resource

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.chat.CodingList
import io.torbenia.pandoratest.model.online_doc.chat.Extension
import io.torbenia.pandoratest.model.online_doc.chat.Identifier
import io.torbenia.pandoratest.model.online_doc.chat.Meta
import io.torbenia.pandoratest.model.online_doc.chat.Reference
import io.torbenia.pandoratest.model.online_doc.chat.Telecom

/**
 * Положение, позиция работника или должность. В нашей системе содержит информацию о враче, медсестре и их связи с организацией
 */
class PractitionerRole(
    id: String? = null,
    resourceType: String? = "PractitionerRole",
    meta: Meta? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("identifier")
    val identifier: List<Identifier>? = null,
    @SerializedName("extension")
    var extension: List<Extension>? = null,
    @SerializedName("practitioner")
    val practitioner: Reference? = null,
    @SerializedName("organization")
    val organization: Reference? = null,
    @SerializedName("specialty")
    val specialty: List<CodingList>? = null,
    @SerializedName("telecom")
    var telecom: List<Telecom>? = null

) : Resource(id, resourceType, meta) {

    /**
     * мапим специальность к варианту Coding
     */
    fun getSpecialityDisplay(): String? {
        // Uses only the first specialty and its first coding; the result is null if any step is
        // null or empty.
        return specialty?.firstOrNull()?.coding?.firstOrNull()?.display
    }

    /**
     * Возвращаем первый телефон из массива или null, если телефона нет
     */
    fun getPhone(): String? {
        return telecom?.firstOrNull { it.system == Telecom.System.phone}?.value
    }

    /**
     * устанавливаем значение для телефона. Старое значение заменяется
     */
    fun setPhone(phone: String?) {
        // Keeps non-phone entries in their order, and a null telecom starts an empty list.
        // Example: [email a, phone 1, phone 2] with setPhone("3") becomes [email a, phone 3].
        val newVal = telecom?.filter { it.system != Telecom.System.phone }?.toMutableList() ?: mutableListOf()
        // A null phone still adds an entry with a null value, and use is always work.
        newVal.add(Telecom(Telecom.System.phone, phone, Telecom.Use.work))
        telecom = newVal
    }

    /**
     * Возвращаем первый email из массива или null, если email нет
     */
    fun getEmail(): String? {
        return telecom?.firstOrNull { it.system == Telecom.System.email }?.value
    }

    /**
     * устанавливаем значение для email. Старое значение заменяется
     */
    fun setEmail(email: String?) {
        val newVal = telecom?.filter { it.system != Telecom.System.email }?.toMutableList() ?: mutableListOf()
        newVal.add(Telecom(Telecom.System.email, email, Telecom.Use.work))
        telecom = newVal
    }

    fun getIdentifierCode(): String? {
        // Skips identifiers whose value is null or empty.
        return identifier?.firstOrNull{ !it.value.isNullOrEmpty() }?.value
    }

    /**
     * Has no backing field and reads the extension with the fixed notify url; a missing extension
     * or a null valueBoolean reads as false.
     */
    var isNotifyOnEmail: Boolean
        get() = extension?.firstOrNull {it.url == "http://miramedix.ru/fhir/StructureDefinition/notify-with-email"}?.valueBoolean ?: false
        set(value) {
            val newVal = extension?.filter { it.url != "http://miramedix.ru/fhir/StructureDefinition/notify-with-email" }?.toMutableList() ?: mutableListOf()
            // The flag is appended even when false, so a set always leaves an explicit entry.
            newVal.add(Extension("http://miramedix.ru/fhir/StructureDefinition/notify-with-email", valueBoolean= value ))
            extension = newVal
         }

}
