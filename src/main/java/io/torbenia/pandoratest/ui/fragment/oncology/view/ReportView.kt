/*
 * Declares the view contract for building a report: interval binding, an enabled flag, storage
 * permission handling and a download callback.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.ReportPresenter
import java.io.File

interface ReportView : BaseView, NotifiedView {

    /**
     * The interval type is nested in ReportPresenter and may be null.
     */
    fun bindInterval(interval: ReportPresenter.Interval?)

    fun bindReportEnabled(enabled: Boolean)

    fun hasWriteExternalStoragePermission(): Boolean

    fun requestWriteExternalStoragePermission()

    fun notifyDownloadingSuccessful(report: File)

}
