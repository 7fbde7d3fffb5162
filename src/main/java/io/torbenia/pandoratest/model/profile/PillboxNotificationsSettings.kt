/*
 * Serializable per-pillbox notification entry whose send flag and email can be changed in place.
 */
package io.torbenia.pandoratest.model.profile

import java.io.Serializable
import java.util.Date

data class PillboxNotificationsSettings(
    val id: Long,
    val name: String?,
    var send: Boolean,
    var email: String?,
    val confirmed: Boolean?,
    val codeDate: Date?
) : Serializable
