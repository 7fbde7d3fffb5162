/*
 * The contract the presenter uses to drive the date range screen. The bind methods draw state,
 * while pickFromDate/pickToDate, notifyDateRangeChanged and showIncorrectRangeError ask for a
 * dialog, the final result or an error.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface DateRangeView : BaseView {
    fun bindFromDate(fromDate: String?)
    fun bindToDate(toDate: String?)
    fun bindDateRange(dateRange: DateRange?)
    fun bindOtherVisibility(visible: Boolean)

    fun pickFromDate(fromDate: Date?)
    fun pickToDate(toDate: Date?)
    fun notifyDateRangeChanged(dateRange: DateRange?)
    fun showIncorrectRangeError()
}
