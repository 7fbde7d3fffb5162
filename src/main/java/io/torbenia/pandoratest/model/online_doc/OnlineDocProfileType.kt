/*
 * Turns a raw profile type string into an enum value by exact, case-sensitive matching; null,
 * lowercase or unknown input gives OTHER.
 */
package io.torbenia.pandoratest.model.online_doc

enum class OnlineDocProfileType {
    PREGNANCY,
    GYNECOLOGY,
    OTHER;

    companion object {
        fun getOnlineDocProfileType(type: String?): OnlineDocProfileType =
            when (type) {
                "PREGNANCY" -> PREGNANCY
                "GYNECOLOGY" -> GYNECOLOGY
                else -> OTHER
            }
    }
}
