/*
 * Contract the chat collection presenter drives. It reads permission state and the downloads
 * folder, triggers one of three permission prompts, and receives grouped items, list visibility
 * and files to open, share, save or survey.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat_collection

import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.base.BaseView
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionItem
import java.io.File
import java.util.Date

interface ChatCollectionFilesView : BaseView {

    /**
     * Null makes save-to-downloads do nothing.
     */
    val downloadsDir: File?

    val hasExternalStoragePermission: Boolean

    fun requestShareExternalStoragePermission()

    fun requestDownloadExternalStoragePermission()

    fun requestSurveyExternalStoragePermission()

    fun bindItems(items: Map<Date, List<ChatCollectionItem>>)

    fun showItems()

    fun showNoItems()

    fun openAttachment(date: Date, item: Attachment)

    fun scrollChatToPosition(position: Int)

    fun createSurvey(file: File)

    fun shareAttachment(file: File)

    fun notifySaveInDownloadsSuccessful(file: File, mimeType: String)
}
