/*
 * Turns each report choice into the start time of its report, counted back from now.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.report

import java.util.Calendar
import java.util.Date

enum class ReportPeriod {
    TODAY, YESTERDAY, FIRST_DAY, LAST30, LAST60, LAST90;

    /**
     * Calendar.add keeps the current clock time, so LAST30 gives 30 days before this moment rather
     * than a midnight. FIRST_DAY throws if the date is null.
     */
    fun getPeriodStart(lastMenstruationDate: Date? = null): Date {
        val calendar = Calendar.getInstance()
        when (this) {
            TODAY -> {
            }
            YESTERDAY -> calendar.add(Calendar.DATE, -1)
            FIRST_DAY -> calendar.time = lastMenstruationDate!!
            LAST30 -> calendar.add(Calendar.DATE, -30)
            LAST60 -> calendar.add(Calendar.DATE, -60)
            LAST90 -> calendar.add(Calendar.DATE, -90)
        }
        return calendar.time
    }
}
