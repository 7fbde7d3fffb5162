/*
 * Shows one survey attachment. It opens an image or PDF viewer chosen from the file name, and
 * displays a subtitle with the size and upload date. When the attachment has no uri, it downloads
 * the file through surveyManager and passes the resulting uri to the view. setSurvey and
 * setAttachment supply the data before the view attaches, and onClickShare mails the downloaded
 * file from the attachment's uri path.
 */
package io.torbenia.pandoratest.ui.activity.presenter

import android.net.Uri
import io.torbenia.pandoratest.manager.SurveyManager
import io.torbenia.pandoratest.model.survey.Attachment
import io.torbenia.pandoratest.model.survey.Survey
import io.torbenia.pandoratest.ui.activity.view.SurveyAttachmentView
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.util.ResourcesUtils
import io.torbenia.pandoratest.util.StringUtils
import io.reactivex.disposables.Disposable
import java.io.File

class SurveyAttachmentPresenter(private val surveyManager: SurveyManager) : BasePresenter<SurveyAttachmentView>() {

    private var survey: Survey? = null
    private var attachment: Attachment? = null

    private var disposable: Disposable? = null

    /**
     * False when there is no attachment, so onAttached still starts a download in that case.
     */
    val hasUri: Boolean
        get() = attachment?.getHasUri() ?: false

    fun setSurvey(survey: Survey?) {
        this.survey = survey
    }

    fun setAttachment(attachment: Attachment?) {
        this.attachment = attachment
    }

    private fun isImage(attachment: Attachment): Boolean {
        return ResourcesUtils.isImage(attachment.name.orEmpty())
    }

    private fun isPdf(attachment: Attachment): Boolean {
        return ResourcesUtils.isPdf(attachment.name.orEmpty())
    }

    private val subtitle: String?
        get() =  attachment
            ?.run {
                StringBuilder()
                    .append(StringUtils.formatFileSizeToMb(size))
                    .append(" МБ")
                    .apply {
                        uploadDate?.let {
                            append(" ").append(StringUtils.formatDate(it))
                        }
                    }
                    .toString()
            }

    fun setAttachmentPath(path: Uri?) {
        // Writes the uri onto the attachment object itself, so later reads of hasUri and
        // onClickShare use it.
        attachment?.uri = path
    }

    override fun onAttached(view: SurveyAttachmentView) {
        attachment?.let {
            // Names that are neither image nor PDF open no viewer, but the subtitle is still
            // bound.
            when {
                isImage(it) -> view.openImage(it)

                isPdf(it) -> view.openPdf(it)
            }

            view.bindSubtitle(subtitle)
        }

        if (!hasUri) {
            loadFile()
        }
    }

    private fun loadFile() {
        // Disposes any earlier download, so only the latest result reaches the view.
        disposable?.dispose()

        disposable = executeWithProgress(surveyManager.loadFile(survey, attachment))
            .subscribe({ uri: Uri ->
                view?.bindAttachmentPath(uri)
                // The options menu is rebuilt after the file arrives. Errors go to
                // processException instead.
                view?.invalidateOptionsMenu()
            }) { t: Throwable ->
                processException(t)
            }
    }

    fun onClickShare() {
        // Only the uri's path is used. A missing uri or path sends nothing.
        attachment?.uri?.path?.let {
            view?.sendEmail(File(it))
        }
    }
}
