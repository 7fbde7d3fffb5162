/*
 * Maps notification and level values to Android resource ids for icons, titles and tint colors,
 * which the adapters in this package apply to their rows. The two NotificationMnemo mappings have
 * no else branch, so a new constant fails compilation until it gets both a drawable and a title.
 * The color mappings take nullable receivers and send null or unlisted values to a neutral color.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.warnings

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.NotificationMnemo
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.model.screening.level.LevelValue

/**
 * Mnemos can share an icon: both glucose cases use the diabetes drawable and both weight cases use
 * the weight drawable, so the icon alone does not tell high from low.
 */
@DrawableRes
fun NotificationMnemo.getDrawableRes(): Int {
    return when (this) {
        NotificationMnemo.INIT_PRESSURE_MISSED -> R.drawable.ic_bloodpressure
        NotificationMnemo.INIT_WEIGHT_MISSED -> R.drawable.ic_weight
        NotificationMnemo.INIT_HEIGHT_MISSED -> R.drawable.ic_height
        NotificationMnemo.GLUCOSE_HIGH -> R.drawable.ic_diabetes
        NotificationMnemo.GLUCOSE_LOW -> R.drawable.ic_diabetes
        NotificationMnemo.PRESSURE_HIGH -> R.drawable.ic_bloodpressure
        NotificationMnemo.WEIGHT_HIGH -> R.drawable.ic_weight
        NotificationMnemo.WEIGHT_LOW -> R.drawable.ic_weight
        NotificationMnemo.TEMPERATURE_HIGH -> R.drawable.ic_temperature
    }
}

/**
 * Each mnemo gets its own string, and the title is what separates cases that share an icon.
 */
@StringRes
fun NotificationMnemo.getTitleRes(): Int {
    return when (this) {
        NotificationMnemo.INIT_PRESSURE_MISSED -> R.string.mnemo_init_pressure_missed
        NotificationMnemo.INIT_WEIGHT_MISSED -> R.string.mnemo_init_weight_missed
        NotificationMnemo.INIT_HEIGHT_MISSED -> R.string.mnemo_init_height_missed
        NotificationMnemo.GLUCOSE_HIGH -> R.string.mnemo_glucose_high
        NotificationMnemo.GLUCOSE_LOW -> R.string.mnemo_glucose_low
        NotificationMnemo.PRESSURE_HIGH -> R.string.mnemo_pressure_high
        NotificationMnemo.WEIGHT_HIGH -> R.string.mnemo_weight_high
        NotificationMnemo.WEIGHT_LOW -> R.string.mnemo_weight_low
        NotificationMnemo.TEMPERATURE_HIGH -> R.string.mnemo_temperature_high
    }
}

/**
 * Only two kinds get a distinct color; null or any other kind yields greyIcon.
 */
@ColorRes
fun NotificationKind?.getColorRes(): Int {
    return when (this) {
        NotificationKind.INDICATOR_THRESHOLD -> R.color.red
        NotificationKind.INIT_PARAMETER_MISSED -> R.color.colorAccent
        else -> R.color.greyIcon
    }
}

/**
 * Because of the safe call, a null level and a code outside 1–4, such as 0 or 5, both land on
 * levelBasic.
 */
@ColorRes
fun LevelValue?.getColorRes(): Int {
    // Level codes: 1 information, 2 warning, 3 critical, 4 ok, anything else basic
    return when (this?.code) {
        1 -> R.color.levelInformation
        2 -> R.color.levelWarning
        3 -> R.color.levelCritical
        4 -> R.color.levelOk
        else -> R.color.levelBasic
    }
}
