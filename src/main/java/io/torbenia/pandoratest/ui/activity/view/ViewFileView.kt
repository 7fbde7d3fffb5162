/*
 * View contract used by ViewFilePresenter to bind title and subtitle, open a local file Uri as
 * image or PDF, and share it.
 */
package io.torbenia.pandoratest.ui.activity.view

import android.net.Uri
import io.torbenia.pandoratest.ui.base.BaseView
import java.io.File

interface ViewFileView : BaseView {
    val titleScanAttachment: String
    fun bindTitle(title: String)
    fun bindSubtitle(subtitle: String)
    fun openImage(fileUri: Uri, fileName: String?)
    fun openPdf(fileUri: Uri, fileName: String?)
    fun shareFile(file: File)
}
