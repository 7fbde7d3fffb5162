/*
 * Calls the presenter makes on its screen: binding the period and share button, checking and
 * requesting storage permission, and sharing the finished file.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.report

import io.torbenia.pandoratest.ui.base.BaseView

import java.io.File

interface ShareReportView : BaseView {

    fun bindReportPeriod(reportPeriod: ReportPeriod?)

    fun bindShareButtonEnabled(enabled: Boolean)

    val hasWriteExternalPermission: Boolean

    fun requestWriteExternalPermission()

    fun shareReport(report: File)
}
