/*
 * Serializable settings: boolean flags, two version numbers, and derived views that sort the
 * OnlineDocProfile list into pregnancy, gynecology and the rest.
 */
package io.torbenia.pandoratest.model

import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import java.io.Serializable

data class Settings(
        val pregnancy: Boolean,
        val onco: Boolean,
        val policyClaim: Boolean,
        val passportDataIncorrectVersion: Int,
        val emiasVersion: Int,
        val womanCalendar : Boolean,
        val vaccination : Boolean,
        val vaccinationArchive : Boolean,
        val wards : Boolean,
        val attachmentsScans : Boolean,
        val currentPregnancy : Boolean,
        val currentOnco : Boolean,
        val onlineDocProfiles : List<OnlineDocProfile>?

) : Serializable {

    /**
     * Only version 5 makes it visible; any other emiasVersion hides it.
     */
    val emiasVisible: Boolean get() = emiasVersion == 5

    /**
     * find returns the first match, so a null list or no match gives null.
     */
    val pregnancyProfile get() = onlineDocProfiles?.let { it.find { it.isPregnancy } }
    val gynecologyProfile get() = onlineDocProfiles?.let { it.find { it.isGynecology() } }
    val otherOnlineDocProfiles get() = onlineDocProfiles?.filter { !it.isPregnancy && !it.isGynecology() }

    /**
     * The list excludes pregnancy and gynecology profiles; null or empty means false.
     */
    val onlineDocVisible get() = otherOnlineDocProfiles?.isNotEmpty() ?: false
    val hasActiveOnlineDocProfile get() = onlineDocProfiles?.any { it.isActive() } ?: false
}
