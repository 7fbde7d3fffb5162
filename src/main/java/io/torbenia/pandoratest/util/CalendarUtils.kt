package io.torbenia.pandoratest.util

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Years
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Date comparison format
 */
private val dayFormat = SimpleDateFormat("yyyyMMdd")

/**
 * Copies day, month and year values from input date to current instance
 * @param input date to copy
 */
fun Calendar.copyDate(input: Date) {
    // A separate Calendar reads the fields, so only year, month and day are replaced and the
    // receiver keeps its time of day.
    val instance = Calendar.getInstance()
    instance.time = input
    set(instance[Calendar.YEAR], instance[Calendar.MONTH], instance[Calendar.DATE])
}

/**
 * Sets time of week beginning: Monday 00:00:00
 */
fun Calendar.setBeginningOfWeek() {
    // Set before DAY_OF_WEEK so the date lands on the Monday of a Monday-based week whatever the
    // device locale.
    firstDayOfWeek = Calendar.MONDAY
    set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    setBeginningOfDay()
}

/**
 * Sets time of week end: Sunday 23:59:59
 */
fun Calendar.setEndOfWeek() {
    // With a Monday-first week, Sunday is the last day, so the date moves forward rather than back
    // to the Sunday before.
    firstDayOfWeek = Calendar.MONDAY
    set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    setEndOfDay()
}

/**
 * Sets time of month beginning: first day in month 00:00:00
 */
fun Calendar.setBeginningOfMonth() {
    set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
    setBeginningOfDay()
}

/**
 * Sets time of month end: last day in month 23:59:59
 */
fun Calendar.setEndOfMonth() {
    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    setEndOfDay()
}

/**
 * Sets time of day beginning: 00:00:00
 */
fun Calendar.setBeginningOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Sets time of day end: 23:59:59
 */
fun Calendar.setEndOfDay() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

/**
 * Checks that two days are same (ignoring time)
 * @receiver first day
 * @param [date] second day
 * @return boolean: true, if two days are same
 */
fun Date.isSameDay(date: Date?): Boolean {
    // Compares the yyyyMMdd strings in the default time zone. A null argument is never the same
    // day.
    if (date != null && dayFormat.format(this) == dayFormat.format(date)) {
        return true
    }

    return false
}

/**
 * Checks that date is later then current date
 * @receiver date
 * @return boolean: true, if date is later then current date
 */
fun Date.isFeatureDay(): Boolean {
    // Any time later today is excluded by isToday, so only dates from tomorrow onward return true.
    return !isToday() && !before(Date())
}

/**
 * Checks that date is current day
 * @receiver date
 * @return boolean: true, if date is current day
 */
private fun Date.isToday(): Boolean {
    return isSameDay(Date())
}

/**
 * Null gives 0. Counts whole years only, so a date one day short of five years ago gives 4. A
 * future date gives a negative value.
 */
fun getYearsToNow(date: Date?): Int {
    if (date == null) return 0
    val localDate = LocalDate(date)
    val now = LocalDate.now()
    return Years.yearsBetween(localDate, now).years
}

@JvmName("getYearsToNowOf") fun Date?.getYearsToNow(): Int = getYearsToNow(this)

/**
 * Null gives 0. Counts whole months only, and a future date gives a negative value.
 */
fun getMonthsToNow(date: Date?): Int {
    if (date == null) return 0
    val localDate = LocalDate(date)
    val now = LocalDate.now()
    return Months.monthsBetween(localDate, now).months
}

@JvmName("getMonthsToNowOf") fun Date?.getMonthsToNow(): Int = getMonthsToNow(this)

/**
 * Null gives 0. Compares calendar dates without time, so yesterday at any hour gives 1.
 */
fun getDaysToNow(date: Date?): Int {
    if (date == null) return 0
    val localDate = LocalDate(date)
    val now = LocalDate.now()
    return Days.daysBetween(localDate, now).days
}

@JvmName("getDaysToNowOf") fun Date?.getDaysToNow(): Int = getDaysToNow(this)
