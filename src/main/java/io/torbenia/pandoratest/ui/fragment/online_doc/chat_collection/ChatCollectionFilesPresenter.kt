/*
 * Groups chat attachments into calendar days, newest day first, on a background coroutine and
 * hands them to the view. It then routes actions on an item to opening in-app, sharing, saving to
 * the public Downloads folder or creating a survey. The share, save and survey paths all go
 * through processFile, which reuses a file already in the target folder or downloads it with
 * FileManager. When storage permission is missing, the attachment is parked in selectedAttachment.
 * The matching permission-granted callback must run afterwards to resume that action or drop it.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat_collection

import android.os.Environment
import io.torbenia.pandoratest.domain.manager.FileManager
import io.torbenia.pandoratest.model.online_doc.chat.ChatAttachment
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatCollectionFilesPresenter(
    private val fileManager: FileManager
) : BasePresenter<ChatCollectionFilesView>() {

    /**
     * Keys are local midnights of each day; the insertion order from the sorted map keeps newest
     * days first.
     */
    private val items = linkedMapOf<Date, List<ChatCollectionItem>>()
    /**
     * SimpleDateFormat is not thread-safe, so the IO coroutine uses it under synchronized.
     * Formatting and then parsing it truncates a timestamp to its day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Single pending slot shared by the share, download and survey permission flows, so a newer
     * request replaces an older one.
     */
    private var selectedAttachment: ChatAttachment? = null

    override fun onAttached(view: ChatCollectionFilesView) {
        bindItems()
    }

    /**
     * Clearing up front means an early bindItems shows nothing stale. Undated items are dropped,
     * and a null list ends in the no-items state.
     */
    fun setChatCollectionItems(attachments: List<ChatCollectionItem>?) {
        items.clear()
        showProgress()

        CoroutineScope(Dispatchers.IO).launch {
            val grouped = synchronized(dateFormat) {
                // Example: items at 09:00 and 18:30 on one day share that day's midnight key, and
                // the comparator puts later days before earlier ones.
                attachments
                    ?.asSequence()
                    ?.filter { it.date != null }
                    ?.groupBy { dateFormat.format(it.date!!) }
                    ?.mapKeys { dateFormat.parse(it.key)!! }
                    ?.toSortedMap { d1: Date, d2: Date -> d2.compareTo(d1)  }
                                 ?: emptyMap()
            }

            withContext(Dispatchers.Main) {
                // Replacing on the main thread keeps every read of items on one thread.
                items.clear()
                items.putAll(grouped)
                hideProgress()
                bindItems()
            }
        }
    }

    /**
     * Does nothing while no view is attached; onAttached calls it again to catch up.
     */
    internal fun bindItems() {
        view?.let {
            it.bindItems(items)

            if (items.isNotEmpty()) {
                it.showItems()
            } else {
                it.showNoItems()
            }
        }
    }

    fun onClickItem(item: ChatCollectionItem) {
        // Both fields are needed, since the title becomes the file name and the url is the
        // download source.
        if (item.attachment.url.isNullOrEmpty() || item.attachment.title.isNullOrEmpty()) {
            return
        }

        // Images and PDFs open in-app and need the item's date, which grouped items always have;
        // other types go to the share flow instead.
        if (item.attachment.isImage() ||
            item.attachment.isPdf()) {
            view?.openAttachment(
                item.date!!,
                item.attachment.toAttachment()
                                )
        } else {
            // docs, txt, zip ...
            shareAttachment(item.attachment)
        }
    }

    private fun shareAttachment(attachment: ChatAttachment) {
        view?.apply {
            if (hasExternalStoragePermission) {
                processFile(attachment.title, attachment.url, fileManager.filesDir) {
                    view?.shareAttachment(it)
                }
            } else {
                selectedAttachment = attachment
                requestShareExternalStoragePermission()
            }
        }
    }

    /**
     * Re-checks permission because this may run after a denial. Clearing the slot first leaves it
     * empty whether or not the retry succeeds.
     */
    fun onShareWriteStoragePermissionGranted() {
        if (view?.hasExternalStoragePermission == true) {
            selectedAttachment?.let {
                selectedAttachment = null
                shareAttachment(it)
            }
        } else {
            selectedAttachment = null
        }
    }

    private fun processFile(fileName: String?, url: String?, folder: File, onSuccess: (File) -> Unit) {
        // A null or empty name makes the whole call a no-op, with no callback.
        if (fileName?.isNotEmpty() == true) {
            val file = fileManager.getFile(fileName, folder)
            // Canonical paths resolve segments such as "..", so a title that points outside the
            // folder is silently ignored.
            if (!isInsideFolder(file, folder)) {
                return
            }
            if (file.exists()) {
                onSuccess.invoke(file)
            } else {
                downloadFile(url, fileName, folder, onSuccess)
            }
        }
    }

    private fun isInsideFolder(file: File, folder: File): Boolean {
        val basePath = folder.canonicalPath
        val filePath = file.canonicalPath
        // Requires a strict child: the folder itself is rejected. The appended separator stops
        // "/a/files2" from matching base "/a/files", and the trim avoids a doubled separator when
        // the base ends with one.
        return filePath != basePath && filePath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * Missing fields fall back to empty strings or a wildcard content type.
     */
    private fun ChatAttachment.toAttachment(): Attachment {
        return Attachment(
            title ?: "",
            size?.toLong(),
            contentType ?: "*/*",
            url ?: "",
            true
                         )
    }

    fun onClickShare(item: ChatCollectionItem) {
        shareAttachment(item.attachment)
    }

    fun onClickSaveToDownloads(item: ChatCollectionItem) {
        saveToDownloads(item.attachment)
    }

    /**
     * A null downloadsDir makes this do nothing even when permission is held.
     */
    fun saveToDownloads(attachment: ChatAttachment) {
        view?.apply {
            if (hasExternalStoragePermission) {
                downloadsDir?.let { dir ->
                    processFile(attachment.title, attachment.url, dir) {
                        saveFileToDeviceDownloads(it, attachment.contentType ?: "*/*")
                    }
                }
            } else {
                selectedAttachment = attachment
                requestDownloadExternalStoragePermission()
            }
        }
    }

    fun onClickSaveToSurvey(item: ChatCollectionItem) {
        downloadForSurvey(item.attachment)
    }
    
    private fun downloadForSurvey(attachment: ChatAttachment) {
        if (view?.hasExternalStoragePermission == true) {
            processFile(attachment.title, attachment.url, fileManager.filesDir) {
                view?.createSurvey(it)
            }
        } else {
            selectedAttachment = attachment
            view?.requestSurveyExternalStoragePermission()
        }
    }

    fun onSurveyWriteStoragePermissionGranted() {
        if (view?.hasExternalStoragePermission == true) {
            selectedAttachment?.let {
                selectedAttachment = null
                downloadForSurvey(it)
            }
        } else {
            selectedAttachment = null
        }
    }

    fun onClickShowInChat(item: ChatCollectionItem) {
        view?.apply {
            scrollChatToPosition(item.position)
        }
    }

    fun onDownloadWriteStoragePermissionGranted() {
        if (view?.hasExternalStoragePermission == true) {
            selectedAttachment?.let {
                selectedAttachment = null
                saveToDownloads(it)
            }
        } else {
            selectedAttachment = null
        }
    }

    /**
     * The source may complete empty. That case is mapped to false and reported as a generic
     * exception. onSuccess runs on the main thread, before the subscriber, while progress is still
     * shown.
     */
    private fun downloadFile(url: String?, fileName: String?, folder: File, onSuccess: (File) -> Unit) {
        if (url?.isNotEmpty() == true && fileName?.isNotEmpty() == true) {
            addDisposable(fileManager
                              .loadOnlineDocFile(url, fileName, folder)
                              .observeOn(AndroidSchedulers.mainThread())
                              .doOnSubscribe { showProgress() }
                              .doFinally { hideProgress() }
                              .doOnSuccess(onSuccess)
                              .map { true }
                              .toSingle(false)
                              .subscribe({
                                             if (!it) {
                                                 processException(Exception())
                                             }
                                         }, {
                                             processException(it)
                                         }))
        }
    }

    private fun saveFileToDeviceDownloads(file: File, contentType: String?) {
        // The copy runs on the IO scheduler; the result is delivered on the main thread.
        addDisposable(Single.fromCallable {
            val downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            var newFile: File = File(downloadsPath, file.name)
            var fos: FileOutputStream? = null
            try {
                // outputStream truncates an existing writable file of the same name, so the suffix
                // loop runs only when opening fails.
                fos = newFile.outputStream()
            } catch (ex: Exception) {
            }
            // Tries "name-1" up to "name-999", with the suffix after any extension, for example
            // "report.pdf-1". If none opens, it throws IOException.
            var addon = 1
            while (fos == null && addon < 1000) {
                newFile = File(downloadsPath, file.name + "-" + addon)
                try {
                    fos = newFile.outputStream()
                } catch (ex: Exception) {
                }
                addon++
            }
            (fos ?: throw IOException("Cannot open output file")).use {
                file.inputStream().use { fis ->
                    val buf = ByteArray(1024)
                    var bytes = fis.read(buf)
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while (bytes > 0) {
                        it.write(buf, 0, bytes)
                        bytes = fis.read(buf)
                    }
                }
            }
            return@fromCallable newFile
        }.subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe({
                                         view?.notifySaveInDownloadsSuccessful(it, contentType ?: "*/*")
                                     }, {
                                         it.printStackTrace()
                                         // On failure the view is still notified, with the source
                                         // file instead of a copy.
                                         view?.notifySaveInDownloadsSuccessful(file, contentType ?: "*/*")
                                     })
        )
    }
}
