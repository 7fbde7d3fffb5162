/*
 * A fixed range starting one year before now. The start is computed once, when the object is first
 * initialized.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

import java.util.Calendar
import java.util.Date

object Year : DateRange() {

    private val startDate: Date = with(Calendar.getInstance()) {
        add(Calendar.YEAR, -1)
        time
    }

    override val fromDate: Date
        get() = startDate
}
