/*
 * Holds one message with read status, sender side, optional event details and attachments; the
 * companion comparator orders messages by send date.
 */
package io.torbenia.pandoratest.model.pregnancy

import java.io.Serializable
import java.util.Date

data class Message(
    val id: Long,
    val text: String,
    val sendDate: Date,
    val readDate: Date?,
    val read: Boolean,
    val fromDoctor: Boolean,
    val author: String?,
    val event: String?,
    val eventFromDate: Date?,
    val eventToDate: Date?,
    val attachments: List<Attachment>?
) : Serializable {

    /**
     * True only when the event name and both its dates are non-null.
     */
    val hasEvent: Boolean
        get() = event != null && eventFromDate != null && eventToDate != null

    companion object {
        // Orders by send date; null messages sort last.
        @JvmStatic
        fun compare(left: Message?, right: Message?): Int {
            if (left == null) {
                return if (right == null) 0 else 1
            } else if (right == null) {
                return -1
            }
            // Date.compareTo puts earlier send dates first, and equal dates give 0.
            return left.sendDate.compareTo(right.sendDate)
        }
    }
}
