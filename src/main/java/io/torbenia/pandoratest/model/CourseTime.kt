/*
 * A time of day whose ordering treats the day as starting at 06:00. formatTime renders it as
 * zero-padded HH:mm with the default locale.
 */
package io.torbenia.pandoratest.model

import java.io.Serializable
import java.util.Collections
import java.util.Locale

data class CourseTime(val hour: Int, val minute: Int) : Serializable, Comparable<CourseTime> {
    val formatTime: String get() = String.format(Locale.getDefault(), TIME_FORMAT,hour,minute)

    /**
     * Hours 0–5 sort after all later hours. For 02:00 against 23:00, this.hour < 6 and other.hour
     * >= 6, so the result is 1 and 02:00 comes last.
     */
    override fun compareTo(other: CourseTime): Int {
        return when {
            this.hour == other.hour -> this.minute.compareTo(other.minute)
            this.hour < 6 && other.hour >= 6 -> 1
            this.hour >= 6 && other.hour < 6 -> -1
            else -> this.hour.compareTo(other.hour)
        }
    }

    companion object {
        private const val TIME_FORMAT = "%1\$02d:%2\$02d"

        @JvmStatic
        fun sort(list: MutableList<CourseTime>) {
            Collections.sort(list)
        }
    }
}
