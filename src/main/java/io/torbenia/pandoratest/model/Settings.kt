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
     * Only emiasVersion 5 shows it; every other version hides it.
     */
    fun getEmiasVisible(): Boolean =  emiasVersion == 5

    /**
     * Returns the first match. Returns null when nothing matches or the list is null.
     */
    fun getPregnancyProfile() = onlineDocProfiles?.let { it.find { it.isPregnancy() } }
    fun getGynecologyProfile() = onlineDocProfiles?.let { it.find { it.isGynecology() } }
    /**
     * Returns null, not an empty list, when onlineDocProfiles is null.
     */
    fun getOtherOnlineDocProfiles() = onlineDocProfiles?.filter { !it.isPregnancy() && !it.isGynecology() }

    /**
     * False when the list is null or holds only pregnancy and gynecology profiles.
     */
    fun getOnlineDocVisible() = getOtherOnlineDocProfiles()?.isNotEmpty() ?: false
    fun getHasActiveOnlineDocProfile() = onlineDocProfiles?.any { it.isActive() } ?: false
}
