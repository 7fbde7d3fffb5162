/*
 * Formats a ward's birthday together with an age for display, choosing the largest whole time unit
 * that is non-zero and pluralizing it through the resource quantity strings.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.content.res.Resources
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.getDaysToNow
import io.torbenia.pandoratest.util.getMonthsToNow
import io.torbenia.pandoratest.util.getYearsToNow

/**
 * The formatted date and the age string fill the two arguments of pattern_ward_birthday_age in
 * that order; WardFragment.bindWardBirthDate uses this.
 */
fun WardProfile?.getBirthDateAndAge(resources: Resources): String = resources.getString(
    R.string.pattern_ward_birthday_age,
    StringUtils.formatDate(this?.birthday),
    getAge(resources)
)

private fun WardProfile?.getAge(resources: Resources): String {
    val birthday = this?.birthday
    val years: Int = birthday.getYearsToNow()
    // Checks years first, then months, then days. Example: a ward born 3 months and 10 days ago
    // has 0 years, so the months branch gives the "months" plural for 3.
    return when {
        years > 0 -> {
            resources.getQuantityString(R.plurals.years, years, years)
        }
        else -> {
            val months: Int = birthday.getMonthsToNow()
            when {
                months > 0 -> {
                    resources.getQuantityString(R.plurals.months, months, months)
                }
                else -> {
                    // Reached only when both years and months are 0. A birthday of today then
                    // gives 0 days, passed as the quantity for the days plural.
                    val days: Int = birthday.getDaysToNow()
                    resources.getQuantityString(R.plurals.days, days, days)
                }
            }
        }
    }
}
