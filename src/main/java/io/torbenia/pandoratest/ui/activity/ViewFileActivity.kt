/*
 * Shows one file full screen, using the TYPE extra of the launch intent to pick a presenter: a
 * stored attachment with its date, or a profile's claim scan. The presenter is built lazily on
 * first use and drives the screen through the ViewFileView callbacks. It calls showProgress, then
 * either openImage or openPdf, which swap a viewer fragment into the container, or showError,
 * which reveals the layout holding a retry button that calls back into the presenter. The
 * presenter is attached at the end of onCreate, once the binding exists, and detached in onDestroy
 * before the binding is released.
 */
package io.torbenia.pandoratest.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ActivityViewFileBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.model.profile.AttachmentProfile
import io.torbenia.pandoratest.ui.activity.presenter.AttachmentClaimScanPresenter
import io.torbenia.pandoratest.ui.activity.presenter.BaseViewFilePresenter
import io.torbenia.pandoratest.ui.activity.presenter.ViewFilePresenter
import io.torbenia.pandoratest.ui.activity.view.ViewFileView
import io.torbenia.pandoratest.ui.fragment.viewer.OnSystemUiVisibilityListener
import io.torbenia.pandoratest.ui.fragment.viewer.ViewImageFragment
import io.torbenia.pandoratest.ui.fragment.viewer.ViewPdfFragment
import io.torbenia.pandoratest.util.IntentUtils
import androidx.fragment.app.Fragment
import java.io.File
import java.util.Date

class ViewFileActivity : BaseActivity2(), ViewFileView,
    OnSystemUiVisibilityListener {

    companion object {

        enum class FileViewType {
            ATTACHMENT_FILE,
            ATTACHMENT_CLAIM_SCAN
        }

        private const val TYPE = "type"
        private const val ATTACHMENT = "attachment"
        private const val DATE = "date"
        private const val ATTACHMENT_PROFILE = "attachment_profile"

        /**
         * All extras must be Serializable, and TYPE set to ATTACHMENT_FILE makes the presenter
         * read ATTACHMENT and DATE back out.
         */
        fun startActivity(fragment: Fragment, attachment: Attachment, date: Date) {
            val intent = Intent(fragment.requireActivity(), ViewFileActivity::class.java)
                .putExtra(ATTACHMENT, attachment)
                .putExtra(DATE, date)
                .putExtra(TYPE, FileViewType.ATTACHMENT_FILE)

            fragment.startActivity(intent)
        }

        fun startAttachmentClaimScan(fragment: Fragment, profile: AttachmentProfile) {
            val intent = Intent(fragment.requireActivity(), ViewFileActivity::class.java)
                .putExtra(ATTACHMENT_PROFILE, profile)
                .putExtra(TYPE, FileViewType.ATTACHMENT_CLAIM_SCAN)

            fragment.startActivity(intent)
        }
    }

    /**
     * If TYPE is missing or is not a FileViewType, this stays null and every presenter call below
     * is skipped through the safe call.
     */
    private val presenter: BaseViewFilePresenter<ViewFileView>? by lazy {
        return@lazy when (intent?.getSerializableExtra(TYPE) as? FileViewType) {
            FileViewType.ATTACHMENT_FILE -> {
                ViewFilePresenter(
                    ManagersLayer.filesManager,
                    ManagersLayer.dataStorage
                ).also {
                    // The as? casts turn a missing or mistyped extra into null for the presenter
                    // instead of throwing.
                    it.setAttachment(intent?.getSerializableExtra(ATTACHMENT) as? Attachment)
                    it.setDate(intent?.getSerializableExtra(DATE) as? Date)
                }
            }
            FileViewType.ATTACHMENT_CLAIM_SCAN -> {
                AttachmentClaimScanPresenter(App.getInstance().profileManager).also {
                    it.attachmentProfile =
                        intent?.getSerializableExtra(ATTACHMENT_PROFILE) as? AttachmentProfile
                }
            }
            else -> null
        }
    }

    private var binding: ActivityViewFileBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewFileBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setSupportActionBar(it.toolbar)

            // buttonRetry is nullable in the generated binding, so the listener is set only where
            // the layout has that view.
            it.buttonRetry?.setOnClickListener { presenter?.onClickRetry() }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The listener keeps the action bar in step with the fullscreen flag: it is shown when the
        // flag is cleared and hidden when it is set. Because the listener is registered before the
        // flag is set below, the bar is hidden from the start.
        window.decorView.apply {
            setOnSystemUiVisibilityChangeListener {
                if ((it and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    supportActionBar?.show()
                } else {
                    supportActionBar?.hide()
                }
            }
            systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // Attaching last ensures the binding and action bar exist before the presenter can call
        // back into the view.
        presenter?.attach(this)
    }

    override fun onDestroy() {
        // Detaching first stops presenter callbacks from reaching a view whose binding is about to
        // become null.
        presenter?.detach()
        binding = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.view_file, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The share item is visible only when a presenter exists and reports sharing as available;
        // a null presenter hides it.
        menu?.findItem(R.id.actionShare)?.isVisible = presenter?.isShareAvailable() == true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.actionShare -> {
            presenter?.onClickShare()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onUnauthorized() {
        // The session_expired flag travels to the splash screen, and finishing removes this screen
        // from the back stack.
        val bundle = Bundle().apply { putBoolean("session_expired", true) }
        SplashActivity.start(this, bundle)
        finish()
    }

    /**
     * This only re-enters fullscreen and never clears the flag; the listener in onCreate then
     * hides the action bar.
     */
    override fun changeSystemUiVisibility() {
        window.decorView.apply {
            if ((systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    override fun openImage(fileUri: Uri, fileName: String?) {
        // Showing the fragment container also hides the progress and error views.
        bindContent(true, false, false)
        replaceFragment(ViewImageFragment.newInstance(fileName, fileUri), false)
    }

    override fun openPdf(fileUri: Uri, fileName: String?) {
        bindContent(true, false, false)
        replaceFragment(ViewPdfFragment.newInstance(fileName, fileUri), false)
    }

    override fun shareFile(file: File) {
        IntentUtils.shareFile(this, file)
    }

    override val titleScanAttachment: String
        get() = getString(R.string.ttl_scan_attachment)

    override fun bindTitle(title: String) {
        setTitle(title)
    }

    override fun bindSubtitle(subtitle: String) {
        setSubtitle(subtitle)
    }

    override fun showProgress() {
        bindContent(false, true, false)
    }

    override fun hideProgress() {
        // Only the progress bar is hidden here; the fragment and error views keep whatever
        // visibility bindContent last gave them.
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showError(error: CharSequence?) {
        // The error text is not used; only the error layout is made visible.
        bindContent(false, false, true)
    }

    /**
     * Every call makes exactly one of the three views visible, for example (false, true, false)
     * shows only the progress bar.
     */
    private fun bindContent(isFragmentVisible: Boolean, isProgressVisible: Boolean, isErrorVisible: Boolean) {
        binding?.apply {
            fragment.visibility = if (isFragmentVisible) View.VISIBLE else View.GONE
            progressBar.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
            layoutError.visibility = if (isErrorVisible) View.VISIBLE else View.GONE
        }
    }
}
