/*
 * Turns online doctor channels, profiles, screening results, event states and health book types
 * into display strings, color resource ids and drawables, all through Android resources. The
 * number helpers swap in dash placeholders when a value is missing or not positive. Pregnancy
 * channel titles are built from week and day plurals until a birth date is recorded. Severity and
 * event state map to color resources. The only shared state is the single weightFormat instance,
 * reused on every weight call.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfileType
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.event.EventState
import io.torbenia.pandoratest.model.screening.level.SeverityLevel
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.util.capitalize2
import java.text.DecimalFormat

/**
 * Keeps up to two fraction digits and drops trailing zeros, so 70f gives "70" and 72.5f gives
 * "72.5".
 */
private val weightFormat = DecimalFormat().apply {
    minimumFractionDigits = 0
    maximumFractionDigits = 2
    // The decimalFormatSymbols getter hands back a copy, so the edited symbols must be assigned
    // back for the point separator to take effect in every locale.
    decimalFormatSymbols = decimalFormatSymbols.apply { decimalSeparator = '.' }
}

fun formatWeight(weight: Float?): String? {
    if (weight == null) return null
    return weightFormat.format(weight.toDouble())
}

/**
 * A weight of zero is shown the same way as a missing one, as dashes inside the kilogram pattern.
 */
fun formatWeight(context: Context, weight: Float?): String =
        if (weight == null || weight == 0f)
            context.getString(R.string.pattern_kg, "——")
        else
            context.getString(R.string.pattern_kg, formatWeight(weight))

/**
 * Both values must be positive; if either is zero or negative, the whole reading is replaced by
 * placeholders.
 */
fun formatPressure(context: Context, systolic: Int, diastolic: Int): String =
        if (systolic > 0 && diastolic > 0)
            context.getString(R.string.pattern_full_pressure, systolic.toString(), diastolic.toString())
        else
            context.getString(R.string.pattern_full_pressure, "———", "——")

/**
 * For example, 1 m 75 cm uses the combined pattern, 2 m 0 cm uses meters only and 0 m 80 cm uses
 * centimeters only. Centimeters go in as text, the same type as the dash placeholder in the last
 * branch.
 */
fun formatHeight(context: Context, meters: Int, centimeters: Int): String =
        when {
            meters > 0 && centimeters > 0 -> context.getString(R.string.pattern_height, meters, centimeters)
            meters > 0 -> context.getString(R.string.pattern_meters, meters)
            centimeters > 0 -> context.getString(R.string.pattern_centimeters, centimeters.toString())
            else -> context.getString(R.string.pattern_centimeters, "———")
        }

/**
 * Non-pregnancy channels show the capitalized profile name, or null when there is no name.
 */
fun OnlineDocChannel.getTitle(resources: Resources): CharSequence? =
        if (isPregnancy) buildPregnancyTitle(resources) else profileName?.capitalize2()

fun OnlineDocProfile.getTitle(resources: Resources): String? =
        if (isPregnancy) {
            resources.getString(R.string.ttl_pregnancy)
        } else if (isGynecology()) {
            resources.getString(R.string.ttl_gynecology)
        } else {
            name?.capitalize2()
        }

/**
 * The trimester is shown only while no actual birth date is set; otherwise the subtitle is empty.
 */
fun OnlineDocChannel.getSubtitle(resources: Resources): CharSequence =
        if (isPregnancy && actualBirthDate == null) {
            resources.getString(R.string.pattern_preg_trimester, trimester)
        } else {
            ""
        }

/**
 * Null weeks or days count as zero. For example, 12 weeks and 3 days combine both plurals, 12
 * weeks with no days gives the weeks plural alone, and zero for both falls back to the generic
 * pregnancy title.
 */
private fun OnlineDocChannel.buildPregnancyTitle(resources: Resources): String {
    return when {
        actualBirthDate != null -> resources.getString(R.string.ttl_pregnancy)
        (weeks ?: 0) > 0 && (days ?: 0) > 0 ->
            resources.getString(R.string.pattern_preg_duration, getWeeks(resources, this.weeks), getDays(resources, this.days))
        (weeks ?: 0) > 0 -> getWeeks(resources, weeks)
        (days ?: 0) > 0 -> getDays(resources, days)
        else -> resources.getString(R.string.ttl_pregnancy)
    }
}

/**
 * A null count becomes 0, used both to pick the plural form and as the format argument.
 */
private fun getWeeks(resources: Resources, weeks: Int?): String =
        resources.getQuantityString(R.plurals.weeks, weeks ?: 0, weeks ?: 0)

private fun getDays(resources: Resources, days: Int?): String =
        resources.getQuantityString(R.plurals.days, days ?: 0, days ?: 0)

val SeverityLevel.colorRes: Int
    @ColorRes
    get() = when (this) {
        SeverityLevel.INFORMATION -> R.color.levelInformation
        SeverityLevel.WARNING -> R.color.levelWarning
        SeverityLevel.CRITICAL -> R.color.levelCritical
        SeverityLevel.OK -> R.color.levelOk
        SeverityLevel.BASIC -> R.color.levelBasic
    }

/**
 * A null response or one that needs renewal gives INFORMATION. Otherwise the highest level among
 * the items is taken, with items lacking a severity counted at INFORMATION's level, and turned
 * back into a level. Missing or empty items, or any other null along the way, also end at
 * INFORMATION.
 */
fun PregnancyScreeningResponse?.getSeverityLevel() =
        (if (this == null) null
        else if (this.needRenew) SeverityLevel.INFORMATION
        else results?.items?.maxOfOrNull { it.severity?.level ?: SeverityLevel.INFORMATION.level }
                ?.let { SeverityLevel.getSeverityLevel(it) })
                ?: SeverityLevel.INFORMATION

val EventState.colorRes: Int
    @ColorRes
    get() = when (this) {
        EventState.CONFIRMED -> R.color.colorAccent
        EventState.DECLINED -> R.color.red
        EventState.NONE -> R.color.greyIcon
    }

/**
 * A null contraindication or severity passes a null level to getSeverityLevel.
 */
val PregnancyContraindication?.severityLevel
    get() = SeverityLevel.getSeverityLevel(this?.severity?.level)

/**
 * The when has no else branch, so each new HealthBookType needs a title here and a unit in
 * getUnit.
 */
fun HealthBookType.getTitle(context: Context): String = context.getString(when (this) {
    HealthBookType.PRESSURE -> R.string.ttl_pressure
    HealthBookType.PULSE -> R.string.ttl_pulse
    HealthBookType.TEMPERATURE -> R.string.ttl_temperature
    HealthBookType.GLUCOSE -> R.string.ttl_glucose
    HealthBookType.CHOLESTEROL -> R.string.ttl_cholesterol
    HealthBookType.WEIGHT -> R.string.ttl_weight
    HealthBookType.HEIGHT -> R.string.ttl_height
    HealthBookType.CALORIES -> R.string.ttl_calories
})

fun HealthBookType.getUnit(context: Context): String = context.getString(when (this) {
    HealthBookType.PRESSURE -> R.string.unit_pressure
    HealthBookType.PULSE -> R.string.unit_pulse
    HealthBookType.TEMPERATURE -> R.string.unit_temperature
    HealthBookType.GLUCOSE -> R.string.unit_glucose
    HealthBookType.CHOLESTEROL -> R.string.unit_cholesterol
    HealthBookType.WEIGHT -> R.string.unit_weight
    HealthBookType.HEIGHT -> R.string.unit_height
    HealthBookType.CALORIES -> R.string.unit_calories
})

/**
 * Only the pregnancy profile type gets its own image; every other type uses the generic online
 * doctor image.
 */
fun OnlineDocChannel.getStubDrawable(context: Context): Drawable? =
        ContextCompat.getDrawable(context, when (getOnlineDocProfileType()) {
            OnlineDocProfileType.PREGNANCY -> R.drawable.img_pregnancy_back
            else -> R.drawable.img_online_doc
        })
