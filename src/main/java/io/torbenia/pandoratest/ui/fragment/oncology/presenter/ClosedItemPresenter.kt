/*
 * Shows the details of one closed oncology case and lets the user share its PDF report. Both
 * attach and setOncology rebind the view from the stored Oncology, so the view always reflects the
 * latest value. Sharing first asks the view for write-storage permission. Once permission is held,
 * the report is downloaded into reportDirectory and handed to the view.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.ClosedItemView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.util.StringUtils
import io.reactivex.disposables.Disposable
import java.io.File

class ClosedItemPresenter(private val oncologyManager: OncologyManager) : BasePresenter<ClosedItemView>() {
    private var disposable: Disposable? = null
    private var oncology: Oncology? = null
    private var reportFile: File? = null

    override fun attach(view: ClosedItemView) {
        super.attach(view)
        bindOncology()
    }

    fun setOncology(oncology: Oncology?) {
        this.oncology = oncology
        bindOncology()
    }

    /**
     * A missing oncology or a missing text field binds as an empty string, and dates go through
     * StringUtils.formatDate.
     */
    private fun bindOncology() {
        view?.bindOpeningDate(StringUtils.formatDate(oncology?.openingDate))
        view?.bindClosingDate(StringUtils.formatDate(oncology?.closingDate))
        view?.bindClosingReason(oncology?.closingReason.orEmpty())
        view?.bindDiagnosisCode(oncology?.diagnosisCode.orEmpty())
        view?.bindDiagnosisName(oncology?.diagnosisName.orEmpty())
    }

    /**
     * Must be set before sharing; while it is null, sendReport does nothing.
     */
    var reportDirectory: File? = null
    fun onClickShareReport() {
        view?.run {
            if (hasWriteExternalStoragePermission()) sendReport()
            else requestWriteExternalStoragePermission()
        }
    }

    private fun sendReport() {
        if (reportDirectory != null && oncology != null && oncology?.id != null) {
            disposable = executeWithProgress(oncologyManager.getClosedPdfReport(oncology?.id!!, reportDirectory!!))
                .subscribe(this::onDownloadingSuccessful, ErrorConsumer(view))
        }
    }

    private fun onDownloadingSuccessful(report: File) {
        reportFile = report
        view?.notifyDownloadingSuccessful(report)
    }

    /**
     * Checks the permission again, so a denied request downloads nothing.
     */
    fun onGrantWriteExternalStoragePermission() {
        if (view?.hasWriteExternalStoragePermission() == true) sendReport()
    }
}
