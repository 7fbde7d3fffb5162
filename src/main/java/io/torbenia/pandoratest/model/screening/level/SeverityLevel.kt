package io.torbenia.pandoratest.model.screening.level

/**
 * Declaration order is not level order: OK is 4 and BASIC is 0, so compare by level, never by
 * ordinal.
 */
enum class SeverityLevel private constructor(val level: Int) {
    // Informative severity level having code 1.
    INFORMATION(1),
    // Warning severity level having code 2.
    WARNING(2),
    // Severe, contraindicated severity level having code 3.
    CRITICAL(3),
    // Severity level indicating no problems having code 4.
    OK(4),
    // Basic severity level having code 0.
    BASIC(0);


    companion object {
        /**
         * Null or unmatched levels, such as 7, map to BASIC.
         */
        fun getSeverityLevel(level: Int?): SeverityLevel {
            return when (level) {
                INFORMATION.level -> INFORMATION
                WARNING.level -> WARNING
                CRITICAL.level -> CRITICAL
                OK.level -> OK
                else -> BASIC
            }
        }
    }
}
