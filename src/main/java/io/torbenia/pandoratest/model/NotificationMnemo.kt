/*
 * Lists notification kinds: missing initial measurements, and high or low readings.
 */
package io.torbenia.pandoratest.model

enum class NotificationMnemo {
    INIT_PRESSURE_MISSED,
    INIT_WEIGHT_MISSED,
    INIT_HEIGHT_MISSED,
    GLUCOSE_HIGH,
    GLUCOSE_LOW,
    PRESSURE_HIGH,
    WEIGHT_HIGH,
    WEIGHT_LOW,
    TEMPERATURE_HIGH
}
