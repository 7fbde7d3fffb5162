package io.torbenia.pandoratest.ui.fragment.dispanserisation.in_progress

import io.torbenia.pandoratest.model.dispanserisation.Event
import io.torbenia.pandoratest.ui.base.BaseView

import java.io.File

interface InProgressView : BaseView {

    /**
     * Read by the presenter before each download or share attempt.
     */
    val hasExternalStoragePermission: Boolean

    /**
     * Null makes the presenter skip the download.
     */
    val pdfQuestionaryFolder: File?

    fun requestExternalStoragePermissionForDownload()

    fun requestExternalStoragePermissionForShare()

    fun notifyDownloadSuccessful(folder: File, file: File)

    fun notifyShareSuccessful(file: File)

    fun bindEvents(events: List<Event>, visible: Boolean)
}
