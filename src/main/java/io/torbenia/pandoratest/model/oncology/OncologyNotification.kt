/*
 * Describes one notification in a channel, with a creation date and a suppressed flag; id and
 * creationDate are non-null, while text, kind and mnemo may be null.
 */
package io.torbenia.pandoratest.model.oncology

import io.torbenia.pandoratest.model.NotificationMnemo
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind

import java.io.Serializable
import java.util.Date

data class OncologyNotification(
        val id: Long,
        val channelId: Long,
        val text: String?,
        val kind: NotificationKind?,
        val mnemo: NotificationMnemo?,
        val creationDate: Date,
        val suppressed: Boolean
) : Serializable {

}
