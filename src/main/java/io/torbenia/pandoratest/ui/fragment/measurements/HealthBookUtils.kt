/*
 * Extension properties and a function that map health book enums and targets to Android resource
 * ids and display strings. The when expressions have no else branch, so each one names every
 * HealthBookType or Modifier constant, and adding a constant stops compilation until it is mapped
 * here.
 */
package io.torbenia.pandoratest.ui.fragment.measurements

import android.content.Context
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.healthbook.Modifier

val HealthBookType.viewId
    get() = when (this) {
        HealthBookType.PRESSURE -> R.id.health_book_pressure
        HealthBookType.PULSE -> R.id.health_book_pulse
        HealthBookType.TEMPERATURE -> R.id.health_book_temperature
        HealthBookType.GLUCOSE -> R.id.health_book_glucose
        HealthBookType.CHOLESTEROL -> R.id.health_book_cholesterol
        HealthBookType.WEIGHT -> R.id.health_book_weight
        HealthBookType.HEIGHT -> R.id.health_book_height
        HealthBookType.CALORIES -> R.id.health_book_calories
    }

val HealthBookType.titleId
    get() = when (this) {
        HealthBookType.PRESSURE -> R.string.ttl_pressure
        HealthBookType.PULSE -> R.string.ttl_pulse
        HealthBookType.TEMPERATURE -> R.string.ttl_temperature
        HealthBookType.GLUCOSE -> R.string.ttl_glucose
        HealthBookType.CHOLESTEROL -> R.string.ttl_cholesterol
        HealthBookType.WEIGHT -> R.string.ttl_weight
        HealthBookType.HEIGHT -> R.string.ttl_height
        HealthBookType.CALORIES -> R.string.ttl_calories
    }

val HealthBookTarget.formattedPressure
    get() = listOf(systolic, diastolic).joinToString("/") { it?.toString() ?: "" }

val HealthBookTarget.formattedValue
    get() = HealthBookItem.formatValue(type, value)

/**
 * Kotlin's lowercase() uses the invariant locale, so the localized hand name is lowercased without
 * the device's locale rules.
 */
fun Modifier.getTitle(context: Context) = context.getString(when (this) {
    Modifier.LEFT_HAND -> R.string.hand_left
    Modifier.RIGHT_HAND -> R.string.hand_right
}).lowercase()
