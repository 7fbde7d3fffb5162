/*
 * A fixed range starting seven days before now. The start is computed once, when the object is
 * first initialized.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

import java.util.Calendar
import java.util.Date

object Week : DateRange() {

    private val startDate: Date = with(Calendar.getInstance()) {
        add(Calendar.DAY_OF_MONTH, -7)
        time
    }

    override val fromDate: Date
        get() = startDate
}
