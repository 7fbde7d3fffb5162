/*
 * A fixed range starting three months before now. The start is computed once, when the object is
 * first initialized.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

import java.util.Calendar
import java.util.Date

object Months3 : DateRange() {

    private val startDate: Date = with(Calendar.getInstance()) {
        add(Calendar.MONTH, -3)
        time
    }

    override val fromDate: Date
        get() = startDate
}
