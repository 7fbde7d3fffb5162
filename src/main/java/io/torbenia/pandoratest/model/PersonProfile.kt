/*
 * Describes one person's profile, with health flags, notification email settings and screening
 * state; most fields are nullable, and the id decides whether the profile counts as new.
 */
package io.torbenia.pandoratest.model

import java.io.Serializable
import java.util.Date

data class PersonProfile(
        val id: Long? = null,
        val ukl: Long? = null,
        val byDefault: Boolean? = false,
        val name: String?,
        val birthday: Date?,
        val sex: Sex?,
        val pregnancy: Boolean?,
        val lactation: Boolean?,
        val policy: String?,
        val owner: String?,
        val remindersEmail: String?,
        val confirmationsEmail: String?,
        val sendRemindersToUser: Boolean?,
        val sendConfirmationsToUser: Boolean?,
        val sendPushes: Boolean?,
        val screeningResultId: Int? = null,
        var screeningResultValid: Boolean? = null,
        var screeningStatus: ScreeningStatus? = null
) : Serializable {
    /**
     * A null id is read as 0, so both an absent id and an id of 0 count as new.
     */
    fun isNew() = (id ?: 0L) == 0L
    val sendNotifications: Boolean
        get() {
            // Any one flag set to true is enough; a null flag counts as off.
            return sendConfirmationsToUser == true || sendRemindersToUser == true || sendPushes == true
        }
}
