/*
 * The presenter picks the viewer by calling openPdf or openImage, and showFile then puts a PDF or
 * image fragment in place. When the attachment comes without a uri, the presenter supplies one
 * later through bindAttachmentPath, which stores it back in the presenter and shows the file. The
 * viewer fragment, a progress bar and an error layout share the screen, and each bindContent call
 * shows just one of them. Retry restarts the presenter's work by detaching and reattaching it.
 */
package io.torbenia.pandoratest.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ActivityViewFileBinding
import io.torbenia.pandoratest.model.survey.Attachment
import io.torbenia.pandoratest.model.survey.Survey
import io.torbenia.pandoratest.ui.activity.presenter.SurveyAttachmentPresenter
import io.torbenia.pandoratest.ui.activity.view.SurveyAttachmentView
import io.torbenia.pandoratest.ui.fragment.viewer.ViewImageFragment
import io.torbenia.pandoratest.ui.fragment.viewer.ViewPdfFragment
import io.torbenia.pandoratest.util.IntentUtils
import java.io.File

/**
 * Shows one survey attachment. Opened for viewing it offers sharing; opened for editing it offers
 * deleting, which returns the action "delete_attachment" with the attachment's "position".
 */
class SurveyAttachmentActivity : BaseActivity2(), SurveyAttachmentView {

    companion object {
        private const val SURVEY = "survey"
        private const val ATTACHMENT = "attachment"
        // The uri of an attachment is transient, so it travels in its own extra
        private const val URI = "uri"
        private const val POSITION = "position"
        private const val EDIT = "edit"

        @JvmStatic
        fun startEdit(fragment: Fragment, requestCode: Int, survey: Survey?, attachment: Attachment, position: Int) {
            fragment.startActivityForResult(buildIntent(fragment, survey, attachment)
                .putExtra(POSITION, position)
                .putExtra(EDIT, true), requestCode)
        }

        @JvmStatic
        fun startView(fragment: Fragment, survey: Survey?, attachment: Attachment) {
            fragment.startActivity(buildIntent(fragment, survey, attachment))
        }

        /**
         * Shared by both entry points; edit mode adds the position and the edit flag on top.
         */
        private fun buildIntent(fragment: Fragment, survey: Survey?, attachment: Attachment) =
            Intent(fragment.requireActivity(), SurveyAttachmentActivity::class.java)
                .putExtra(SURVEY, survey)
                .putExtra(ATTACHMENT, attachment)
                .putExtra(URI, attachment.uri)
    }

    private val presenter = SurveyAttachmentPresenter(App.getInstance().surveyManager)
    private var binding: ActivityViewFileBinding? = null
    private var attachment: Attachment? = null
    /**
     * Which viewer shows the file: true for PDF, false for image, null for none.
     */
    private var isPdf: Boolean? = null

    /**
     * Read from the intent each time; an absent flag means view mode.
     */
    private val isEdit: Boolean
        get() = intent.getBooleanExtra(EDIT, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewFileBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setSupportActionBar(it.toolbar)
            // Detaching and then attaching makes the presenter run its attach work again on this
            // same view.
            it.buttonRetry.setOnClickListener {
                presenter.detach()
                presenter.attach(this)
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing or other-typed extra leaves attachment null, and the presenter receives it
        // that way.
        attachment = (intent.getSerializableExtra(ATTACHMENT) as? Attachment)?.also {
            it.uri = intent.getParcelableExtra(URI)
            title = it.name
        }
        // Survey and attachment must be set before attach, which starts the presenter's work on
        // them.
        presenter.setSurvey(intent.getSerializableExtra(SURVEY) as? Survey)
        presenter.setAttachment(attachment)
        presenter.attach(this)
    }

    override fun onDestroy() {
        presenter.detach()
        binding = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.survey_attachment, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Sharing needs a file, so the item stays hidden in edit mode and until the presenter
        // holds a uri.
        menu?.findItem(R.id.actionShare)?.isVisible = !isEdit && presenter.hasUri
        menu?.findItem(R.id.actionDelete)?.isVisible = isEdit
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.actionShare -> {
            presenter.onClickShare()
            true
        }
        R.id.actionDelete -> {
            // The action string marks this as a deletion; a position missing from the intent goes
            // back as -1.
            setResult(Activity.RESULT_OK, Intent("delete_attachment")
                .putExtra(POSITION, intent.getIntExtra(POSITION, -1)))
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * isPdf is set first because showFile picks the viewer from it; with no uri yet, the file is
     * shown later from bindAttachmentPath.
     */
    override fun openImage(attachment: Attachment) {
        isPdf = false
        attachment.uri?.let { showFile(it) }
    }

    override fun openPdf(attachment: Attachment) {
        isPdf = true
        attachment.uri?.let { showFile(it) }
    }

    override fun bindSubtitle(subtitle: String?) {
        setSubtitle(subtitle)
    }

    /**
     * The resolved uri is handed back to the presenter before the viewer shows it.
     */
    override fun bindAttachmentPath(uri: Uri) {
        presenter.setAttachmentPath(uri)
        showFile(uri)
    }

    override fun sendEmail(file: File) {
        IntentUtils.sendEmailWithAttachment(this, null, null, null, file)
    }

    private fun showFile(uri: Uri) {
        val name = attachment?.name
        // While isPdf is still null, no viewer has been chosen, so nothing is shown and visibility
        // stays as it was.
        when (isPdf) {
            true -> replaceFragment(ViewPdfFragment.newInstance(name, uri), false)
            false -> replaceFragment(ViewImageFragment.newInstance(name, uri), false)
            null -> return
        }
        bindContent(true, false, false)
    }

    override fun showProgress() {
        bindContent(false, true, false)
    }

    /**
     * Only hides the bar; whether the content or the error shows is left to the calls that follow.
     */
    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * The error text is not used; only the error layout is made visible.
     */
    override fun showError(error: CharSequence?) {
        bindContent(false, false, true)
    }

    private fun bindContent(isFragmentVisible: Boolean, isProgressVisible: Boolean, isErrorVisible: Boolean) {
        binding?.apply {
            fragment.visibility = if (isFragmentVisible) View.VISIBLE else View.GONE
            progressBar.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
            layoutError.visibility = if (isErrorVisible) View.VISIBLE else View.GONE
        }
    }
}
