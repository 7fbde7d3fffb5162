/*
 * Keeps a DispanserisationState and the last downloaded questionary PDF, and drives an
 * InProgressView. Attaching or setting a state rebinds the event list. A download or share click
 * checks the storage permission, asks for it if it is missing, and continues from the matching
 * grant callback. Both actions reuse the cached file or fetch it through the manager into the
 * folder the view supplies, then notify the view. Every view call is null-safe, so it is skipped
 * while no view is attached.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.in_progress

import io.torbenia.pandoratest.domain.manager.DispanserisationManager
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.ui.base.BasePresenter

import java.io.File

class InProgressPresenter(
    private val dispanserisationManager: DispanserisationManager
) : BasePresenter<InProgressView>() {

    /**
     * A null at any level of this chain means no questionary can be fetched.
     */
    private val questionaryId: Int?
        get() = state?.questionary?.questionary?.id

    private var state: DispanserisationState? = null

    /**
     * Set only by a successful download and never reset by setState.
     */
    private var questionary: File? = null

    override fun onAttached(view: InProgressView) {
        bindState()
    }

    fun setState(state: DispanserisationState?) {
        this.state = state

        bindState()
    }

    private fun bindState() {
        // For example, null or empty events give an empty list with visible false, and three
        // events give visible true.
        view?.bindEvents(
            events = state?.events.orEmpty(),
            visible = state?.events.isNullOrEmpty().not()
        )
    }

    fun onClickDownload() {
        if (view?.hasExternalStoragePermission == true) {
            downloadQuestionary()
        } else {
            view?.requestExternalStoragePermissionForDownload()
        }
    }

    fun onExternalStoragePermissionForDownloadGrant() {
        // The permission is checked again because the grant callback only reports the request
        // result.
        if (view?.hasExternalStoragePermission == true) {
            downloadQuestionary()
        }
    }

    private fun downloadQuestionary() {
        val questionary = this.questionary

        if (questionary != null) {
            view?.notifyDownloadSuccessful(folder = questionary.parentFile, file = questionary)
        } else {
            downloadPdf { file ->
                view?.notifyDownloadSuccessful(folder = file.parentFile, file = file)
            }
        }
    }

    fun onClickShare() {
        if (view?.hasExternalStoragePermission == true) {
            shareQuestionary()
        } else {
            view?.requestExternalStoragePermissionForShare()
        }
    }

    fun onExternalStoragePermissionForShareGrant() {
        if (view?.hasExternalStoragePermission == true) {
            shareQuestionary()
        }
    }

    private fun shareQuestionary() {
        val questionary = this.questionary

        if (questionary != null) {
            view?.notifyShareSuccessful(file = questionary)
        } else {
            downloadPdf { file ->
                view?.notifyShareSuccessful(file)
            }
        }
    }

    private fun downloadPdf(onSuccess: (File) -> Unit) {
        // Returns silently, with no error, when there is no view or folder, or when no questionary
        // id is known.
        val downloadFolder = view?.pdfQuestionaryFolder ?: return

        val questionaryId = questionaryId ?: return

        // Cache the downloaded file so later requests reuse it
        dispanserisationManager.getQuestionaryPdf(questionaryId = questionaryId, downloadFolder)
            .doOnSuccess { this.questionary = it }
            .executeWithProgress()
            .subscribe(onSuccess::invoke, ::processException)
    }
}
