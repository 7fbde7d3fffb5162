package io.torbenia.pandoratest.ui.fragment.date_range

import java.util.Date

/**
 * A range the user picks; both dates are unset until picked.
 */
class Custom : DateRange() {

    private var from: Date? = null
    private var to: Date? = null

    override val fromDate: Date?
        get() = from

    override val toDate: Date?
        get() = to

    fun setFrom(date: Date?) {
        from = date
    }

    fun setTo(date: Date?) {
        to = date
    }
}
