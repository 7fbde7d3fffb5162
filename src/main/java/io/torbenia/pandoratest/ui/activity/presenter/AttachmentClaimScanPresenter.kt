/*
 * On attach, shows the view's scan title and then a claim scan file. The first time, it loads the
 * file from ProfileManager according to attachmentProfile and keeps it in file for later attaches
 * and retries. Files whose names mark them as images or PDFs open in the matching viewer, and any
 * other file is shared. If attachmentProfile is null, the load is empty and nothing is shown.
 */
package io.torbenia.pandoratest.ui.activity.presenter

import android.net.Uri
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.AttachmentProfile
import io.torbenia.pandoratest.ui.activity.view.ViewFileView
import io.torbenia.pandoratest.util.ResourcesUtils
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File

class AttachmentClaimScanPresenter(private val profileManager: ProfileManager)
  : BaseViewFilePresenter<ViewFileView>() {

  var attachmentProfile: AttachmentProfile? = null

  private var disposable: Disposable? = null

  private var file: File? = null

  /**
   * Falls back to "" while no view is attached.
   */
  private val title: String
    get() = view?.titleScanAttachment ?: ""

  override fun onAttached(view: ViewFileView) {
    bindScan()
  }

  private fun bindScan() {
    view?.bindTitle(title)
    checkScanFile()
  }

  private fun checkScanFile() {
    // Nothing happens unless a view is attached.
    view?.let {
      if (file != null) {
        showScanFile(file!!)
      } else {
        loadAttachmentFile()
      }
    }
  }

  private fun showScanFile(file: File) {
    when {
      file.isImage -> view?.openImage(Uri.fromFile(file), title)
      file.isPdf -> view?.openPdf(Uri.fromFile(file), title)
      else -> view?.shareFile(file)
    }
  }

  private fun loadAttachmentFile() {
    // Any earlier load is disposed, so a retry does not run two loads at once.
    disposable?.dispose()
    disposable = getAttachmentClaimScan()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { setFile(it) }
        .map { true }
        .toSingle(false)
        .executeWithProgress()
        .subscribe({
        }, {
          processException(it)
        })
  }

  private fun getAttachmentClaimScan(): Maybe<File> {
    // Null and any other profile value fall to the else branch and load nothing.
    attachmentProfile.let {
      return when (it) {
        AttachmentProfile.DENTAL -> profileManager.getDentalMoAttachmentClaimScan()
        AttachmentProfile.GENERAL -> profileManager.getMoAttachmentClaimScan()
        else -> Maybe.empty()
      }
    }
  }

  fun setFile(file: File?) {
    this.file = file

    // The options menu is rebuilt after the file changes.
    view?.invalidateOptionsMenu()

    file?.let { showScanFile(it) }
  }

  override fun isShareAvailable(): Boolean = false

  override fun onClickShare() {

  }

  /**
   * Retry shows the cached file again if there is one, and otherwise starts a new load.
   */
  override fun onClickRetry() {
    checkScanFile()
  }

  /**
   * Image and PDF checks look only at the file name, not at its contents.
   */
  private val File.isImage: Boolean
    get() = ResourcesUtils.isImage(name)

  private val File.isPdf: Boolean
    get() = ResourcesUtils.isPdf(name)
}
