/*
 * Holds the chosen pregnancy and report period for the share screen and turns a share request into
 * a report load. A share needs the storage permission first. onClickShareReport either loads at
 * once or asks the view for the permission, and onWriteExternalPermissionGrant resumes the load
 * after a grant. The pregnancy's concrete type chooses between the archive and current report
 * loaders, and the resulting file goes back to the view.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.report

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.pregnancy.ArchivePregnancy
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Pregnancy
import io.torbenia.pandoratest.ui.base.BasePresenter

class ShareReportPresenter(
    private val pregnancyManager: PregnancyManager
) : BasePresenter<ShareReportView>() {

    private var pregnancy: Pregnancy? = null

    /**
     * Starts at TODAY so a report can be shared without first picking a period.
     */
    private var reportPeriod: ReportPeriod? = ReportPeriod.TODAY

    override fun onAttached(view: ShareReportView) {
        view.bindReportPeriod(reportPeriod)
    }

    fun setPregnancy(pregnancy: Pregnancy?) {
        this.pregnancy = pregnancy
    }

    /**
     * A null period unticks every option and disables the share button.
     */
    fun setReportPeriod(reportPeriod: ReportPeriod?) {
        this.reportPeriod = reportPeriod
        view?.bindReportPeriod(reportPeriod)
        view?.bindShareButtonEnabled(reportPeriod != null)
    }

    fun onClickShareReport() {
        view?.let {
            if (it.hasWriteExternalPermission) {
                requestReport()
            } else {
                it.requestWriteExternalPermission()
            }
        }
    }

    fun onWriteExternalPermissionGrant() {
        requestReport()
    }

    private fun requestReport() {
        // Permission is checked again here because this method is also reached from the grant
        // callback. A null pregnancy or another Pregnancy subtype loads nothing.
        if (view?.hasWriteExternalPermission == true) {
            val pregnancy = pregnancy
            if (pregnancy is ArchivePregnancy) {
                shareArchivePregnancyReport(pregnancy)
            } else if (pregnancy is CurrentPregnancy) {
                shareCurrentPregnancyReport(pregnancy)
            }
        }
    }

    private fun shareArchivePregnancyReport(pregnancy: ArchivePregnancy) {
        reportPeriod?.let {
            // Archive reports need the pregnancy id and the period start. The subscription is
            // tracked through addDisposable, and any error goes to processException.
            executeWithProgress(pregnancyManager.loadArchiveReport(
                pregnancy.id,
                it.getPeriodStart(pregnancy.lastMenstruationDate)
            ))
                .subscribe({ report ->
                    view?.shareReport(report)
                }, {
                    processException(it)
                })
                .run(::addDisposable)
        }
    }

    private fun shareCurrentPregnancyReport(pregnancy: CurrentPregnancy) {
        reportPeriod?.let {
            // Current reports take only the period start.
            executeWithProgress(pregnancyManager.loadCurrentReport(
                it.getPeriodStart(pregnancy.lastMenstruationDate)
            ))
                .subscribe({ report ->
                    view?.shareReport(report)
                }, {
                    processException(it)
                })
                .run(::addDisposable)
        }
    }
}
