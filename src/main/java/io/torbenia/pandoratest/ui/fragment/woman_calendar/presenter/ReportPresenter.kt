/*
 * Lets the user choose a date interval and share a report file that WomanCalendarManager builds
 * for it. The interval starts as one year ago through now, and both pickers are limited to ten
 * years back and one year ahead. Picking a different day for either end drops the cached file.
 * Sharing reuses the cached file; otherwise, once write-storage permission is held, it loads a new
 * report, caches it and shares it.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import android.util.Log
import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.ReportView
import io.torbenia.pandoratest.util.isSameDay
import io.torbenia.pandoratest.util.setBeginningOfDay
import io.torbenia.pandoratest.util.setEndOfDay
import io.torbenia.pandoratest.util.StringUtils
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Calendar
import java.util.Date

class ReportPresenter(
    private val womanCalendarManager: WomanCalendarManager
) : BasePresenter<ReportView>() {
    private val minDate: Date
    private val maxDate: Date
    private var fromDate: Date
    private var toDate: Date
    private var reportFile: File? = null
    private var disposable: Disposable? = null
    private val prettyFromDate: String
        get() = StringUtils.formatDate(fromDate)

    private val prettyToDate: String
        get() = StringUtils.formatDate(toDate)

    /**
     * The bounds are snapped to the start and end of their days, while fromDate and toDate keep
     * the current time of day.
     */
    init {
        val minDateCalendar = Calendar.getInstance()
        minDateCalendar.add(Calendar.YEAR, -10)
        minDateCalendar.setBeginningOfDay()
        minDate = minDateCalendar.time

        val maxDateCalendar = Calendar.getInstance()
        maxDateCalendar.add(Calendar.YEAR, 1)
        maxDateCalendar.setEndOfDay()
        maxDate = maxDateCalendar.time

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -1)
        fromDate = calendar.time

        toDate = Date()
    }

    override fun onAttached(view: ReportView) {
        view.bindFromDate(prettyFromDate)
        view.bindToDate(prettyToDate)
    }

    fun onClickFromDate() {
        getView()?.pickFromDate(
            fromDate,
            minDate,
            maxDate
        )
    }

    fun onPickFromDate(date: Date?) {
        // A pick on the same day as the current value is ignored, so the cached file stays valid.
        if (date != null && !fromDate.isSameDay(date)) {
            fromDate = date
            // Dropping the file forces the next share to build a new report.
            reportFile = null

            getView()?.bindFromDate(prettyFromDate)
        }
    }

    fun onClickToDate() {
        getView()?.pickToDate(
            toDate,
            minDate,
            maxDate
        )
    }

    fun onPickToDate(date: Date?) {
        if (date != null && !toDate.isSameDay(date)) {
            toDate = date
            reportFile = null
            getView()?.bindToDate(prettyToDate)
        }
    }

    fun onClickShare() {
        if (reportFile == null) {
            // Comparing with true treats a detached view as having no permission; the else branch
            // then does nothing either.
            if (getView()?.hasWriteExternalStoragePermission() == true) {
                loadReport()
            } else {
                getView()?.requestWriteExternalStoragePermission()
            }
        } else {
            shareFile()
        }
    }

    private fun shareFile() {
        reportFile?.let {
            getView()?.shareFile(it)
        }
    }

    fun onGrantWriteExternalStoragePermission() {
        // This loads only if the permission is actually held once the request returns.
        if (getView()?.hasWriteExternalStoragePermission() == true) {
            loadReport()
        }
    }

    private fun loadReport() {
        // The same day is accepted even if toDate's time is earlier; for example, from 14:00 to
        // 09:00 on one day still passes.
        if (toDate.isSameDay(fromDate) || toDate.after(fromDate)) {
            disposable?.dispose()
            disposable = womanCalendarManager.getReport(
                fromDate, toDate
            ).doOnSubscribe {
                showProgress()
            }.doOnSuccess {
                Log.d("ReportPresenter.loadReport", "load successful: $it")
                // The file is cached before the success callback runs shareFile, which reads this
                // field.
                reportFile = it
            }.doFinally {
                // Progress is hidden on success, on error and on dispose.
                hideProgress()
            }.subscribe({
                shareFile()
            }, {
                processException(it)
            })
        } else {
            getView()?.showIncorrectIntervalError()
        }
    }
}
