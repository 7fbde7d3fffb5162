/*
 * Shows a chat's collected attachments as a list grouped by date and turns each user action on
 * them into a presenter call; the presenter drives the screen back through the
 * ChatCollectionFilesView methods. The items come from the fragment arguments and reach the
 * presenter in onAttach. The presenter is attached once the RecyclerView is set up in
 * onViewCreated and detached in onDestroyView. Sharing, saving to downloads and creating a survey
 * each have their own storage-permission launcher, and each launcher's callback calls a matching
 * presenter method.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat_collection

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocChatCollectionBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.activity.ViewFileActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionItem
import io.torbenia.pandoratest.ui.fragment.survey.SurveyEditFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.IntentUtils
import io.torbenia.pandoratest.util.hasWriteExternalStoragePermission
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import java.io.File
import java.util.Date

class ChatCollectionFilesFragment : BaseFragment(), ChatCollectionFilesView {

    companion object {
        const val TAG = "ChatCollectionFilesFragment"

        private const val CHAT_COLLECTION = "chat_collection"

        private const val POSITION = "position"

        /**
         * The list is copied into an ArrayList so the bundle can hold it as a Serializable, and
         * onAttach reads it back under the same key. The request key is stored alongside it, for
         * the result sent in scrollChatToPosition.
         */
        public fun newInstance(requestKey: String, attachments: List<ChatCollectionItem>): ChatCollectionFilesFragment {
            val f = ChatCollectionFilesFragment()
            val args = bundleOf(CHAT_COLLECTION to ArrayList(attachments))
            args.putRequestKey(requestKey)
            f.arguments = args
            return f
        }

        /**
         * Returns -1 when the result has no position, so callers can tell a missing value from
         * position 0.
         */
        public fun getPosition(result: Bundle): Int {
            return result.getInt(POSITION, -1)
        }
    }
    private var binding: FragmentOnlineDocChatCollectionBinding? = null

    /**
     * The presenter lives as long as the fragment instance, so it survives view recreation; only
     * attach and detach follow the view lifecycle.
     */
    private val presenter = ChatCollectionFilesPresenter(ManagersLayer.filesManager)

    /**
     * Each adapter callback is a method reference straight to the presenter, so every click
     * decision is made there.
     */
    private val filesAdapter = FilesAdapter().apply {
        onItemClickListener = presenter::onClickItem
        onShareClickListener = presenter::onClickShare
        onSaveToDownloadsClickListener = presenter::onClickSaveToDownloads
        onSaveToSurveyClickListener = presenter::onClickSaveToSurvey
        onShowInChatClickListener = presenter::onClickShowInChat
    }

    /**
     * Launchers are registered as property initializers because the Activity Result API requires
     * registration before the fragment is started.
     */
    private val sharePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        presenter.onShareWriteStoragePermissionGranted()
    }

    private val downloadPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        presenter.onDownloadWriteStoragePermissionGranted()
    }

    private val surveyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        presenter.onSurveyWriteStoragePermissionGranted()
    }

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_chat_collection)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast gives null if the argument is missing or of another type, and the
        // presenter receives that null.
        presenter.setChatCollectionItems(
            requireArguments().getSerializable(CHAT_COLLECTION) as? List<ChatCollectionItem>
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentOnlineDocChatCollectionBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            adapter = filesAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListDividerDecoration.getDefault(context))
        }

        // Attaching after the adapter and layout manager are set means any items the presenter
        // binds land in a ready list.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before clearing the binding keeps the presenter from driving a view that is
        // going away; the binding?. guards ignore any call that still arrives.
        presenter.detach()

        binding = null
        super.onDestroyView()
    }

    override val hasExternalStoragePermission: Boolean
        get() = hasWriteExternalStoragePermission

    /**
     * Uses the app's own Downloads directory, which is null when shared storage is unavailable.
     */
    override val downloadsDir: File? get() = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

    override fun bindItems(items: Map<Date, List<ChatCollectionItem>>) {
        filesAdapter.setGroups(items)
    }

    override fun showItems() {
        binding?.run {
            bindVisibility(isItems = true)
        }
    }

    override fun showNoItems() {
        binding?.run {
            bindVisibility(isEmpty = true)
        }
    }

    override fun openAttachment(date: Date, item: Attachment) {
        ViewFileActivity.startActivity(this@ChatCollectionFilesFragment, item, date)
    }

    override fun shareAttachment(file: File) {
        IntentUtils.shareFile(activity, file)
    }

    override fun notifySaveInDownloadsSuccessful(file: File, mimeType: String) {
        val message = getString(R.string.msg_online_doc_chat_attachment_saved_successful, file.name)
        val btnOpen = getString(R.string.btn_open)

        showSnackbar(message, btnOpen) {
            IntentUtils.openFile(requireActivity(), file, mimeType)
        }
    }

    override fun requestShareExternalStoragePermission() {
        sharePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun requestDownloadExternalStoragePermission() {
        downloadPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun showProgress() {
        // With no items yet, the full-screen progress bar replaces the list. Once items exist, the
        // base class indicator is used so the list stays visible.
        if (filesAdapter.isEmpty()) {
            bindVisibility(isProgress = true)
        } else {
            super.showProgress()
        }
    }

    override fun hideProgress() {
        // Only the progress bar is hidden here. The list and the empty text stay hidden until
        // showItems or showNoItems sets them.
        if (filesAdapter.isEmpty()) {
            binding?.run {
                progressBar.isVisible = false
            }
        } else {
            super.hideProgress()
        }
    }

    /**
     * Update view visibilities for specified state
     */
    private fun bindVisibility(
        isProgress: Boolean = false,
        isItems: Boolean = false,
        isEmpty: Boolean = false
    ) {
        // Each caller sets exactly one flag, so exactly one of the three views is visible. A call
        // with no flags would hide all three.
        binding?.run {
            recyclerView.isVisible = isItems
            textViewEmpty.isVisible = isEmpty
            progressBar.isVisible = isProgress
        }
    }

    override fun scrollChatToPosition(position: Int) {
        // For example, position 5 is sent as a bundle with position set to 5, which the caller
        // reads with getPosition before this screen is popped.
        setFragmentResult(bundleOf(POSITION to position))
        popBackStack()
    }

    override fun createSurvey(file: File) {
        // The local file is passed to the survey editor as a file Uri.
        val f = SurveyEditFragment.newInstance("SurveyEditFragment", Uri.fromFile(file))
        replaceFragment(f, true)
    }

    override fun requestSurveyExternalStoragePermission() {
        surveyPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

}
