package io.torbenia.pandoratest.ui.fragment.online_doc.report

import java.util.Calendar
import java.util.Date

enum class ReportPeriod {
    TODAY,
    YESTERDAY,
    OPENING_DAY,
    LAST_MENSTRUATION_DAY,
    LAST30,
    LAST60,
    LAST90;

    /**
     * Relative to the current moment, keeping the time of day, except TODAY, which starts at the
     * beginning of the current day. For example, LAST30 at 14:00 gives
     * 14:00 thirty days earlier. OPENING_DAY and LAST_MENSTRUATION_DAY use the current time when
     * their date is null.
     */
    fun getPeriodStart(openingDate: Date? = null, lastMenstruationDate: Date? = null): Date {
        val calendar = Calendar.getInstance()
        when (this) {
            TODAY -> {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }
            YESTERDAY -> calendar.add(Calendar.DATE, -1)
            OPENING_DAY -> openingDate?.let { calendar.time = it }
            LAST_MENSTRUATION_DAY -> lastMenstruationDate?.let { calendar.time = it }
            LAST30 -> calendar.add(Calendar.DATE, -30)
            LAST60 -> calendar.add(Calendar.DATE, -60)
            LAST90 -> calendar.add(Calendar.DATE, -90)
        }
        return calendar.time
    }
}
