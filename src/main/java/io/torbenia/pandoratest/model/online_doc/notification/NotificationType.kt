/*
 * Lists notification types: three INIT_*_MISSED cases and HIGH/LOW pairs for glucose, pressure,
 * weight and temperature, plus a lookup from raw strings.
 */
package io.torbenia.pandoratest.model.online_doc.notification

enum class NotificationType {
    INIT_PRESSURE_MISSED,
    INIT_WEIGHT_MISSED,
    INIT_HEIGHT_MISSED,
    GLUCOSE_HIGH,
    GLUCOSE_LOW,
    PRESSURE_HIGH,
    PRESSURE_LOW,
    WEIGHT_HIGH,
    WEIGHT_LOW,
    TEMPERATURE_HIGH,
    TEMPERATURE_LOW;

    companion object {
        /**
         * Each branch's string equals its constant's name, so a new constant needs its own branch
         * or it maps to null. Matching is case-sensitive: "GLUCOSE_HIGH" gives GLUCOSE_HIGH, while
         * "glucose_high" or null gives null.
         */
        fun getNotificationType(notificationType: String?): NotificationType? {
            return when (notificationType) {
                "INIT_PRESSURE_MISSED" -> INIT_PRESSURE_MISSED
                "INIT_WEIGHT_MISSED" -> INIT_WEIGHT_MISSED
                "INIT_HEIGHT_MISSED" -> INIT_HEIGHT_MISSED
                "GLUCOSE_HIGH" -> GLUCOSE_HIGH
                "GLUCOSE_LOW" -> GLUCOSE_LOW
                "PRESSURE_HIGH" -> PRESSURE_HIGH
                "PRESSURE_LOW" -> PRESSURE_LOW
                "WEIGHT_HIGH" -> WEIGHT_HIGH
                "WEIGHT_LOW" -> WEIGHT_LOW
                "TEMPERATURE_HIGH" -> TEMPERATURE_HIGH
                "TEMPERATURE_LOW" -> TEMPERATURE_LOW
                else -> null
            }
        }
    }
}
