/*
 * Shows one attachment: the file name becomes the title, a formatted date becomes the subtitle,
 * and the file is opened as an image or PDF from a local copy found through FileManager, or
 * downloaded first when none exists. The setters and onAttached all lead to bindDate and
 * bindAttachment, so values set before a view is attached are bound once it attaches. The current
 * local file is shared state: setFile stores it, refreshes the options menu that reads
 * isShareAvailable, and opens it, while onClickShare and onClickRetry act on it.
 */
package io.torbenia.pandoratest.ui.activity.presenter

import android.net.Uri
import io.torbenia.pandoratest.domain.manager.FileManager
import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.activity.view.ViewFileView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ViewFilePresenter(
    private val fileManager: FileManager,
    private val dataStorage: DataStorage
) : BaseViewFilePresenter<ViewFileView>() {

    /**
     * Holds the running download so that starting a new one disposes the previous one.
     */
    private var disposable: Disposable? = null

    private var date: Date? = null
    private val dateFormat = SimpleDateFormat("dd MMM yyyy в HH:mm", Locale.getDefault())

    private var file: File? = null
    private var attachment: Attachment? = null

    /**
     * Share is offered only once a local file is known, and setFile invalidates the menu each time
     * this changes.
     */
    override fun isShareAvailable(): Boolean = file != null

    override fun onAttached(view: ViewFileView) {
        bindDate()
        bindAttachment()
    }

    fun setDate(date: Date?) {
        this.date = date
        bindDate()
    }

    private fun bindDate() {
        val date = date
        view?.bindSubtitle(if (date == null) "" else dateFormat.format(date))
    }

    fun setAttachment(attachment: Attachment?) {
        this.attachment = attachment
        bindAttachment()
    }

    private fun bindAttachment() {
        val attachment = attachment
        val title = attachment?.fileName
        view?.bindTitle(title ?: "")
        checkAttachmentFile()
    }

    /**
     * Does nothing while no view is attached; onAttached runs it again later.
     */
    private fun checkAttachmentFile() {
        view?.also {
            val attachment = attachment
            checkAttachmentFile(attachment?.fileName, attachment?.url)
        }
    }

    private fun checkAttachmentFile(newFileName: String?, url: String?) {
        // A missing or empty file name does nothing and leaves the previous file in place. A
        // missing local copy is stored as null, which hides share, and starts a download only if a
        // url is present.
        newFileName?.takeIf { it.isNotEmpty() }?.also {
            val newFile = fileManager.getFile(it)
            setFile(newFile.takeIf { it.exists() })

            if (!newFile.exists()) {
                url?.takeIf { it.isNotEmpty() }?.also {
                    loadAttachmentFile(it, newFileName)
                }
            }
        }
    }

    /**
     * Attachments that are neither image nor PDF are stored but not opened.
     */
    private fun showAttachmentFile(file: File) {
        val attachment = attachment
        attachment?.also {
            if (it.isImage()) {
                view?.also { view -> view.openImage(Uri.fromFile(file), it.fileName) }
            } else if (it.isPdf()) {
                view?.also { view -> view.openPdf(Uri.fromFile(file), it.fileName) }
            }
        }
    }

    private fun loadAttachmentFile(url: String?, fileName: String?) {
        if (!url.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
            disposable?.dispose()
            val attachment = attachment
            // Online documents use a separate FileManager loader, and both loaders take the same
            // url and file name.
            val observable = if (attachment?.isOnlineDoc == true)
                fileManager.loadOnlineDocFile(url, fileName)
            else
                fileManager.loadFile(url, fileName)

            // On success the file is stored and opened. An empty result becomes false through
            // toSingle and is reported as an error, and so is any failure.
            disposable = observable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { setFile(it) }
                .map { true }
                .toSingle(false)
                .executeWithProgress()
                .subscribe({ if (!it) processException(Exception()) }, ::processException)
        }
    }

    private fun setFile(newFile: File?) {
        file = newFile
        view?.invalidateOptionsMenu()
        newFile?.also { showAttachmentFile(it) }
    }

    override fun onClickShare() {
        file?.also {
            view?.shareFile(it)
        }
    }

    override fun onClickRetry() {
        checkAttachmentFile()
    }

}
