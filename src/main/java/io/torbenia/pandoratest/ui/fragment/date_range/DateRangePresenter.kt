/*
 * Holds the selected DateRange and turns user actions into view updates. Changing the range or its
 * custom dates redraws the checked option, the custom date fields and the Done state. onClickDone
 * either reports a reversed custom range or hands the range back through the view.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.util.StringUtils
import java.util.Date

class DateRangePresenter : BasePresenter<DateRangeView>() {

    private var dateRange: DateRange? = null

    /**
     * All has no from date, so it is accepted outright. Every other range needs both ends; the
     * fixed ranges always have them, so only an incomplete Custom is rejected.
     */
    fun isSaveEnabled(): Boolean {
        return dateRange is All || (dateRange?.fromDate != null && dateRange?.toDate != null)
    }

    override fun onAttached(view: DateRangeView) {
        view.bindDateRange(dateRange)
        bindOther()
    }

    /**
     * Only a Custom range stores the date, but the field text and the Done state are refreshed
     * either way.
     */
    fun setFromDate(fromDate: Date?) {
        (dateRange as? Custom)?.setFrom(fromDate)
        view?.bindFromDate(StringUtils.formatDate(fromDate))
        view?.invalidateOptionsMenu()
    }

    fun setToDate(toDate: Date?) {
        (dateRange as? Custom)?.setTo(toDate)
        view?.bindToDate(StringUtils.formatDate(toDate))
        view?.invalidateOptionsMenu()
    }

    fun setDateRange(dateRange: DateRange?) {
        if (this.dateRange != dateRange) {
            val newDateRange = dateRange

            this.dateRange = newDateRange
            view?.bindDateRange(newDateRange)
            view?.invalidateOptionsMenu()

            bindOther()
        }
    }

    private fun bindOther() {
        view?.apply {
            bindOtherVisibility(dateRange is Custom)
            bindFromDate(StringUtils.formatDate((dateRange as? Custom)?.fromDate))
            bindToDate(StringUtils.formatDate((dateRange as? Custom)?.toDate))
        }
    }

    fun onClickDone() {
        // Only Custom ranges are checked. For example, from 10 March to 1 March makes
        // toDate.before(fromDate) true, so the error is shown. Equal dates pass.
        if (dateRange is Custom && dateRange?.toDate?.before(dateRange?.fromDate) == true) {
            view?.showIncorrectRangeError()
        } else {
            view?.notifyDateRangeChanged(dateRange)
        }
    }

    fun onClickFromDate() {
        view?.pickFromDate(dateRange?.fromDate)
    }

    fun onClickToDate() {
        view?.pickToDate(dateRange?.toDate)
    }
}
