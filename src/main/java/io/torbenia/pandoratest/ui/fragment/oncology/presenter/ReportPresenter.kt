/*
 * Fetches a PDF report of the current record for a chosen interval and hands the downloaded file
 * to the view. The interval sets the start date, either from the record's opening date or as a
 * number of days back. The end is the end of the current day. Sending is enabled only once an
 * interval is chosen. A send also needs write-external-storage permission and a reportDirectory
 * set by the caller, and without them no request is made.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.ReportView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.util.DateUtils
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Calendar
import java.util.Date

class ReportPresenter(
    private val oncologyManager: OncologyManager
) : BasePresenter<ReportView>() {

    private var oncology: Oncology? = null

    var reportDirectory: File? = null

    private var interval: Interval? = null

    /**
     * Cleared when the interval changes and set to the downloaded file on success.
     */
    private var reportFile: File? = null
    private var disposable: Disposable? = null

    fun setOncology(oncology: Oncology?) {
        this.oncology = oncology
    }

    override fun attach(view: ReportView) {
        super.attach(view)
        bindInterval()
    }

    fun onIntervalChanged(interval: ReportPresenter.Interval) {
        // Choosing the same interval again keeps reportFile; any change clears it.
        if (this.interval != interval) {
            reportFile = null
        }
        this.interval = interval
        bindInterval()
    }

    fun onClickSend() {
        view?.run {
            if (hasWriteExternalStoragePermission()) {
                sendReport()
            } else {
                requestWriteExternalStoragePermission()
            }
        }
    }

    fun onGrantWriteExternalStoragePermission() {
        view?.run {
            // Called after the permission prompt. It sends only if the permission is now held and
            // otherwise does nothing.
            if (hasWriteExternalStoragePermission()) {
                sendReport()
            }
        }
    }

    private fun sendReport() {
        // Returns without a request if the interval or reportDirectory is null.
        interval?.run {
            val fromDate = this.getDate(oncology?.openingDate)
            reportDirectory?.run {
                // Any earlier download is disposed first, so only the latest request reports back.
                disposable?.dispose()
                disposable = oncologyManager.getCurrentPdfReport(fromDate, toDate, this)
                    .executeWithProgress()
                    .subscribe({ onDownloadingSuccessful(it) }, ErrorConsumer(view))
            }
        }
    }

    private fun onDownloadingSuccessful(report: File) {
        reportFile = report
        view?.notifyDownloadingSuccessful(report)
    }

    private fun bindInterval() {
        view?.run {
            bindInterval(interval)
            bindReportEnabled(interval != null)
        }
    }

    /**
     * Recomputed on every read, so it marks the end of the day on which the report is sent.
     */
    private val toDate: Date
        get() {
            val instance = Calendar.getInstance()
            DateUtils.setDayEnding(instance)
            return instance.time
        }

    /**
     * daysInterval is how many days back the start day lies. FROM_BEGINNING's 0 is never read,
     * because getDate uses the opening date instead.
     */
    enum class Interval(private val daysInterval: Int) {
        TODAY(0),
        YESTERDAY(1),
        FROM_BEGINNING(0),
        LAST30DAYS(30),
        LAST60DAYS(60),
        LAST90DAYS(90);

        fun getDate(openingDate: Date?): Date {
            val instance = Calendar.getInstance()
            // FROM_BEGINNING with a null opening date falls back to today, which gives the same
            // range as TODAY.
            if (this == FROM_BEGINNING) {
                if (openingDate != null) {
                    instance.time = openingDate
                }
            } else {
                // For example, LAST30DAYS on the 31st moves back to the 1st, then to the beginning
                // of that day. YESTERDAY starts at the beginning of yesterday, while toDate still
                // ends today.
                instance.add(Calendar.DATE, -this.daysInterval)
            }
            DateUtils.setDayBeginning(instance)
            return instance.time
        }
    }
}
