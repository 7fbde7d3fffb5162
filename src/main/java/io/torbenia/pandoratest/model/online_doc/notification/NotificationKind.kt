/*
 * Lists the notification kinds and maps raw kind strings onto them.
 */
package io.torbenia.pandoratest.model.online_doc.notification

enum class NotificationKind {
    INIT_PARAMETER_MISSED,
    INDICATOR_THRESHOLD;

    companion object {
        /**
         * The match is exact and case-sensitive, so null or text such as "indicator_threshold"
         * yields null instead of throwing like valueOf.
         */
        fun getNotificationKind(kind: String?): NotificationKind? {
            return when (kind) {
                "INIT_PARAMETER_MISSED" -> INIT_PARAMETER_MISSED
                "INDICATOR_THRESHOLD" -> INDICATOR_THRESHOLD
                else -> null
            }
        }
    }
}
