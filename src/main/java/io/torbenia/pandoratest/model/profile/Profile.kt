/*
 * Profile response extending BaseResponse that bundles a person's identity, documents,
 * organizations, policy and attachments; most fields are nullable, and contacts and confirmations
 * stay mutable.
 */
package io.torbenia.pandoratest.model.profile

import io.torbenia.pandoratest.model.BaseResponse

data class Profile(
    val ward: Boolean,
    val entitledUkl: String?,
    val entitledPerson: Person?,
    val entitledPolicy: Policy?,
    val ukl: String,
    val pacCode: String? = null,
    val person: Person?,
    val authDocument: AuthDocument? = null,
    val pbdDocument: PdpDocument? = null,
    val mo: Organization? = null,
    val dentalMo: Organization? = null,
    val smo: Organization? = null,
    val policy: Policy? = null,
    val attachment: Attachment? = null,
    val dentalAttachment: Attachment? = null,
    var contacts: Contacts? = null,
    var confirmations: Confirmations? = null,
    val authSnils: String? = null,
    val snils: String? = null
) : BaseResponse() {
    fun getFullName(): String? {
        return person?.fullName
    }

    /**
     * Falls back to an empty string when person or its medium name is null.
     */
    fun getMediumName(): String {
        return person?.mediumName ?: ""
    }

    /**
     * Recomputed on each read, so reassigning contacts changes the result.
     */
    val hasContacts: Boolean
        get() = contacts != null
}
