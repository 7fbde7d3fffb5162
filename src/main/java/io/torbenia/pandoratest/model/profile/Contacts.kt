/*
 * Holds a profile's address, phone and email, with statuses that drive the computed confirmation
 * flags.
 */
package io.torbenia.pandoratest.model.profile

import java.io.Serializable

data class Contacts(
    var address: String?,
    var addressStatus: AddressStatus?,
    var addressDetails: Address?,
    var phone: String?,
    var phoneStatus: PhoneStatus? = null,
    var email: String?
) : Serializable {
    /**
     * Recomputed on each read, so a null status gives false.
     */
    val phoneConfirmed: Boolean
        get() = phoneStatus == PhoneStatus.CONFIRMED

    val addressConfirmed: Boolean
        get() = addressStatus == AddressStatus.CONFIRMED
}
