/*
 * Holds one pregnancy notification, read from the JSON keys named in the annotations. It also
 * offers a comparator that orders notifications by their kind.
 */
package io.torbenia.pandoratest.model.pregnancy

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.NotificationMnemo
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import java.io.Serializable
import java.util.Date

/**
 * creationDate is private, so code outside this class cannot read it.
 */
data class Notification(
        @SerializedName("id")
        public val id: Long = 0,

        @SerializedName("pregnancyId")
        public val pregnancyId: Long  = 0,

        @SerializedName("text")
        public val text: String? = null,

        @SerializedName("kind")
        public val kind: NotificationKind? = null,

        @SerializedName("mnemo")
        public val mnemo: NotificationMnemo? = null,

        @SerializedName("creationDate")
        private val creationDate: Date? = null,

        @SerializedName("suppressed")
        public val suppressed: Boolean = false
) : Serializable {

        companion object {
                @JvmStatic
                // Сортировка по убыванию порядкового номера вида; null и уведомления без вида - в конец
                fun compareByKind(left: Notification?, right: Notification?): Int {
                        // When both kinds are present, left ordinal 1 and right ordinal 3 give 3 -
                        // 1 = 2, and the positive result places left after right. Two nulls, or
                        // two entries without a kind, compare as 0.
                        return when {
                                left == null -> if (right == null) 0 else +1
                                right == null -> -1
                                left.kind == null -> if (right.kind == null) 0 else +1
                                right.kind == null -> -1
                                else -> right.kind.ordinal - left.kind.ordinal
                        }
                }
        }
}
