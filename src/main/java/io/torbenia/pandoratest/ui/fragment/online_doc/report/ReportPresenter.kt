/*
 * Holds the chosen report period and the channel for the report screen, and runs the PDF download.
 * A share tap checks the write permission first and asks the view for it if it is missing. After
 * the permission is granted, the report is fetched from OnlineDocManager for the period start and
 * delivered to the view.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.report

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BasePresenter
import java.util.Date

class ReportPresenter(private val onlineDocManager: OnlineDocManager) :
    BasePresenter<ReportView>() {

    private var channel: OnlineDocChannel? = null

    private var reportPeriod = ReportPeriod.TODAY
    /**
     * Recomputed on every read, so relative periods such as LAST30 count back from the moment of
     * the download, not the moment of the selection.
     */
    private val reportPeriodStart: Date
        get() = reportPeriod.getPeriodStart(
            channel?.openingDate,
            channel?.lastMenstruationDate
        )

    override fun onAttached(view: ReportView) {
        view.bindReportPeriod(reportPeriod)
        // A missing channel counts as non-pregnancy, so the opening day is shown and the last
        // menstruation day is hidden.
        view.bindOpeningDay(channel?.isPregnancy != true)
        view.bindLastMenstruationDay(channel?.isPregnancy == true)

        view.bindShareButton(true)
    }

    fun setOnlineDocChannel(channel: OnlineDocChannel?) {
        this.channel = channel
    }

    fun setReportPeriod(reportPeriod: ReportPeriod?) {
        // A null period falls back to TODAY for the download, while the view receives the argument
        // as given.
        this.reportPeriod = reportPeriod ?: ReportPeriod.TODAY

        view?.bindReportPeriod(reportPeriod)
        view?.bindShareButton(true)
    }

    fun onClickShareReport() {
        view?.apply {
            if (hasWriteExternalPermission) {
                requestReport()
            } else {
                requestWriteExternalPermission()
            }
        }
    }

    fun onWriteExternalPermissionGrant() {
        requestReport()
    }

    private fun requestReport() {
        // Checks the permission again, so the grant callback still downloads only when the view
        // reports the permission as present.
        if (view?.hasWriteExternalPermission == true) {
            downloadReport()
        }
    }

    private fun downloadReport() {
        // Without a channel id or a folder the method returns without doing anything, and nothing
        // is shown.
        val channelId = channel?.id ?: return
        val folder = view?.pdfReportFolder ?: return
        val disposable = onlineDocManager.getReportPdf(channelId, reportPeriodStart, folder)
            .executeWithProgress()
            .subscribe(
                { view?.notifyDownloadingSuccessful(it) },
                { processException(it) }
            )

        addDisposable(disposable)
    }
}
