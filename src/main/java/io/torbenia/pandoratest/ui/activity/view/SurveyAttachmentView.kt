/*
 * View contract for a survey attachment screen that opens images or PDFs, binds a subtitle and
 * path, and emails files.
 */
package io.torbenia.pandoratest.ui.activity.view

import android.net.Uri
import io.torbenia.pandoratest.model.survey.Attachment
import io.torbenia.pandoratest.ui.base.BaseView
import java.io.File

interface SurveyAttachmentView : BaseView {
    fun openImage(attachment: Attachment)
    fun openPdf(attachment: Attachment)
    fun bindSubtitle(subtitle: String?)
    fun bindAttachmentPath(uri: Uri)
    fun sendEmail(file: File)
}
