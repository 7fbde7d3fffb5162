/*
 * Maps notification enums and level values to Android string, drawable and colour resources for
 * the warning lists. The NotificationType mappings have no else branch, so each constant must be
 * listed. The colour mappings take nullable receivers and fall back to a neutral colour. The
 * Notification extensions turn the raw type and kind fields into enums through lookups on each
 * enum.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.warnings

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.model.online_doc.notification.NotificationType
import io.torbenia.pandoratest.model.screening.level.LevelValue

/**
 * A new NotificationType constant will not compile here until a title string is added.
 */
val NotificationType.titleRes: Int
    get() = when (this) {
        NotificationType.INIT_PRESSURE_MISSED -> R.string.mnemo_init_pressure_missed
        NotificationType.INIT_WEIGHT_MISSED -> R.string.mnemo_init_weight_missed
        NotificationType.INIT_HEIGHT_MISSED -> R.string.mnemo_init_height_missed
        NotificationType.GLUCOSE_HIGH -> R.string.mnemo_glucose_high
        NotificationType.GLUCOSE_LOW -> R.string.mnemo_glucose_low
        NotificationType.PRESSURE_HIGH -> R.string.mnemo_pressure_high
        NotificationType.PRESSURE_LOW -> R.string.mnemo_pressure_low
        NotificationType.WEIGHT_HIGH -> R.string.mnemo_weight_high
        NotificationType.WEIGHT_LOW -> R.string.mnemo_weight_low
        NotificationType.TEMPERATURE_HIGH -> R.string.mnemo_temperature_high
        NotificationType.TEMPERATURE_LOW -> R.string.mnemo_temperature_low
    }

/**
 * Icons are grouped by the measured quantity, so the high and low variants, e.g. GLUCOSE_HIGH and
 * GLUCOSE_LOW, share one drawable.
 */
val NotificationType.drawableRes: Int
    get() = when (this) {
        NotificationType.INIT_PRESSURE_MISSED -> R.drawable.ic_bloodpressure
        NotificationType.INIT_WEIGHT_MISSED -> R.drawable.ic_weight
        NotificationType.INIT_HEIGHT_MISSED -> R.drawable.ic_height
        NotificationType.GLUCOSE_HIGH -> R.drawable.ic_diabetes
        NotificationType.GLUCOSE_LOW -> R.drawable.ic_diabetes
        NotificationType.PRESSURE_HIGH -> R.drawable.ic_bloodpressure
        NotificationType.PRESSURE_LOW -> R.drawable.ic_bloodpressure
        NotificationType.WEIGHT_HIGH -> R.drawable.ic_weight
        NotificationType.WEIGHT_LOW -> R.drawable.ic_weight
        NotificationType.TEMPERATURE_HIGH -> R.drawable.ic_temperature
        NotificationType.TEMPERATURE_LOW -> R.drawable.ic_temperature
    }

/**
 * A null or unlisted kind gives the grey icon colour, so a notification whose kind was not
 * resolved still gets a tint.
 */
val NotificationKind?.colorRes: Int
    get() = when (this) {
        NotificationKind.INDICATOR_THRESHOLD -> R.color.red
        NotificationKind.INIT_PARAMETER_MISSED -> R.color.colorAccent
        else -> R.color.greyIcon
    }

// Level codes: 1 information, 2 warning, 3 critical, 4 ok
val LevelValue?.colorRes: Int
    get() = when (this?.code) {
        1 -> R.color.levelInformation
        2 -> R.color.levelWarning
        3 -> R.color.levelCritical
        4 -> R.color.levelOk
        else -> R.color.levelBasic
    }

/**
 * Worked out again on every read, with no caching.
 */
val Notification.notificationType
    get() = NotificationType.getNotificationType(type)

val Notification.notificationKind
    get() = NotificationKind.getNotificationKind(kind)
