/*
 * Shows a dispanserisation that is still in progress. It acts as the passive InProgressView for
 * InProgressPresenter, which decides which events to show and when to download or share the
 * questionary PDF. onAttach hands the argument state to the presenter. onViewCreated wires the
 * clicks and then attaches the presenter, and onDestroyView detaches it before dropping the
 * binding. Two permission launchers send a storage permission grant back to the action that asked
 * for it, either download or share.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.in_progress

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentDispanserisationInProgressBinding
import io.torbenia.pandoratest.databinding.LiDispanserisationEventBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.dispanserisation.Event
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.util.IntentUtils
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.externalDownloadDirectory

import java.io.File

class DispanserisationInProgressFragment : BaseFragment(), InProgressView {

    private var binding: FragmentDispanserisationInProgressBinding? = null

    /**
     * One presenter per fragment instance, so it survives view recreation together with its cached
     * PDF file.
     */
    private val presenter = InProgressPresenter(ManagersLayer.dispanserisationManager)

    /**
     * Registered in a property initialiser because AndroidX requires launchers to be registered
     * before the fragment is created. A denial does nothing.
     */
    private val downloadPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                presenter.onExternalStoragePermissionForDownloadGrant()
            }
        }

    /**
     * A separate launcher, so that a grant resumes sharing rather than downloading.
     */
    private val sharePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                presenter.onExternalStoragePermissionForShareGrant()
            }
        }

    override fun getTitle(resources: Resources): String =
        resources.getString(R.string.ttl_dispanserisation)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing argument gives null, but a non-null value of another type would throw
        // ClassCastException from this cast.
        presenter.setState(state = arguments?.getSerializable(DISPANSERISATION_STATE) as DispanserisationState?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView =
        FragmentDispanserisationInProgressBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            textViewDownload.setOnClickListener { presenter.onClickDownload() }
            textViewShare.setOnClickListener { presenter.onClickShare() }
        }

        // Attached after the binding and listeners are set, so that the presenter's first
        // bindEvents finds the views.
        presenter.attach(view = this)
    }

    override fun onDestroyView() {
        // Detached first, so that no presenter callback reaches the view after the binding is
        // cleared.
        presenter.detach()

        binding = null

        super.onDestroyView()
    }


    /**
     * Checked on every read, so a permission granted in system settings is picked up on the next
     * click.
     */
    override val hasExternalStoragePermission: Boolean
        get() = IntentUtils.hasWriteExternalPermission(activity)

    override fun requestExternalStoragePermissionForDownload() {
        downloadPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun requestExternalStoragePermissionForShare() {
        sharePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Null when the fragment has no context, and the presenter then skips the download without an
     * error.
     */
    override val pdfQuestionaryFolder: File?
        get() = context?.externalDownloadDirectory

    /**
     * The snackbar names the folder, and its action opens the saved PDF.
     */
    override fun notifyDownloadSuccessful(folder: File, file: File) {
        showSnackbar(
            getString(R.string.msg_report_saved_to, folder.absolutePath),
            getString(R.string.btn_open),
            { IntentUtils.openPdf(activity, file) }
        )
    }

    override fun notifyShareSuccessful(file: File) {
        // Only the attachment is supplied; the other three arguments are passed as null.
        IntentUtils.sendEmailWithAttachment(activity, null, null, null, file)
    }


    /**
     * layoutEvents is nullable in the binding, so nothing is bound when it is absent from the
     * inflated layout.
     */
    override fun bindEvents(events: List<Event>, visible: Boolean) {
        binding?.run {
            layoutEvents?.run {
                visibility = if (visible) View.VISIBLE else View.GONE
                // Rows are replaced, not appended, because bindEvents runs both on attach and on
                // each setState.
                removeAllViews()

                events.forEach { event ->
                    addView(inflateEvent(parent = this, event = event).root)
                }
            }
        }
    }

    private fun inflateEvent(parent: LinearLayout, event: Event): LiDispanserisationEventBinding =
        LiDispanserisationEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // Whitespace in event titles is tidied before display.
            textViewTitle.text = StringUtils.clearExtraWhitespaceSymbols(event.title)
        }


    companion object {

        private const val DISPANSERISATION_STATE = "dispanserisation_state"

        /**
         * Unlike the finish screen, this one accepts a null state, which leads to an empty, hidden
         * event list.
         */
        fun newInstance(state: DispanserisationState?) =
            DispanserisationInProgressFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DISPANSERISATION_STATE, state)
                }
            }
    }
}
