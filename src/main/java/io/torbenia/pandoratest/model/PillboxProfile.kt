/*
 * Bundles a person profile with its diseases and allergens; a null profile id reads as new.
 */
package io.torbenia.pandoratest.model

import java.io.Serializable

data class PillboxProfile(val profile:PersonProfile,
                          val diseases:List<Disease>?,
                          val allergens:List<Allergen>) : Serializable {
    fun getProfileId() = profile.id ?: 0L
    fun isNew() = getProfileId() == 0L
}
