/*
 * Declares the view contract for one closed oncology record: text binders for its dates, diagnosis
 * and closing reason, and report sharing or downloading gated by a storage permission check.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView
import java.io.File

interface ClosedItemView : BaseView, NotifiedView {

    fun bindOpeningDate(date: String)

    fun bindClosingDate(date: String)

    fun bindDiagnosisCode(code: String)

    fun bindDiagnosisName(name: String)

    fun bindClosingReason(reason: String)

    /**
     * Lets a caller test the permission before calling requestWriteExternalStoragePermission.
     */
    fun hasWriteExternalStoragePermission(): Boolean

    fun requestWriteExternalStoragePermission()

    fun openShareReport(oncology: Oncology)

    /**
     * Receives the downloaded report as a File.
     */
    fun notifyDownloadingSuccessful(report: File)

}
