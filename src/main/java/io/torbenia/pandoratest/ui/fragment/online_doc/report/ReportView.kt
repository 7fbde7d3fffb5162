/*
 * Screen contract for a report: binds the period, toggles two date fields and the share button,
 * handles write permission and announces a downloaded report file.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.report

import io.torbenia.pandoratest.ui.base.BaseView
import java.io.File

interface ReportView : BaseView {
    fun bindReportPeriod(reportPeriod: ReportPeriod?)
    fun bindLastMenstruationDay(visible: Boolean)
    fun bindOpeningDay(visible: Boolean)
    fun bindShareButton(enabled: Boolean)
    val hasWriteExternalPermission: Boolean
    fun requestWriteExternalPermission()
    fun notifyDownloadingSuccessful(report: File)
    val pdfReportFolder: File?
}
