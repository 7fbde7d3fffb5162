/*
 * Serializable set of boolean notification switches plus a nullable list of per-pillbox settings.
 */
package io.torbenia.pandoratest.model.profile

import java.io.Serializable

data class NotificationsSettings(
    val calendarEmails: Boolean,
    val calendarPushes: Boolean,
    val dataUpdates: Boolean,
    val pillboxSettings: List<PillboxNotificationsSettings>?,
) : Serializable
