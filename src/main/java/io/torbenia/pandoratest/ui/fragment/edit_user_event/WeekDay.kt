/*
 * Weekday enum ordered Monday first, plus a Date extension that finds a date's WeekDay through
 * java.util.Calendar.
 */
package io.torbenia.pandoratest.ui.fragment.edit_user_event

import java.util.Calendar
import java.util.Date

enum class WeekDay {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    companion object {
        @JvmStatic
        val Date?.weekDay: WeekDay
            get() {
                // Uses the default time zone, so the weekday depends on the device's zone.
                val calendar = Calendar.getInstance()
                calendar.time = this ?: throw IllegalArgumentException("date == null")
                // Matched by name, not by ordinal: Calendar.SUNDAY is 1, but it maps to SUNDAY,
                // ordinal 6.
                return when (calendar.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY -> MONDAY
                    Calendar.TUESDAY -> TUESDAY
                    Calendar.WEDNESDAY -> WEDNESDAY
                    Calendar.THURSDAY -> THURSDAY
                    Calendar.FRIDAY -> FRIDAY
                    Calendar.SATURDAY -> SATURDAY
                    Calendar.SUNDAY -> SUNDAY
                    else -> throw IllegalArgumentException("undefined week day for $this")
                }
            }
    }
}
