/*
 * Runs the chat screen for one online-doctor channel as the passive view of ChatPresenter: clicks,
 * menu taps and text edits are forwarded to the presenter, which pushes back messages, reply
 * previews, the send-button state and which screen state to show. The presenter is built in
 * onAttach from ManagersLayer managers and the channel stored in the arguments, attached at the
 * end of onViewCreated and detached in onDestroyView. showEmpty, showContent, showMainProgress and
 * showMainError each set the visibility of the whole main area, while showSubProgress and
 * showSubError only show the connection banner and hide the input row. Attachments open in
 * ViewFileActivity or in a collection fragment, which reports a list position back through a
 * fragment result.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentChatBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.torbenia.pandoratest.model.online_doc.chat.resource.Patient
import io.torbenia.pandoratest.model.online_doc.chat.resource.Practitioner
import io.torbenia.pandoratest.model.online_doc.chat.resource.Resource
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.activity.ViewFileActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionItem
import io.torbenia.pandoratest.ui.fragment.online_doc.chat_collection.ChatCollectionFilesFragment
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.IntentUtils
import io.torbenia.pandoratest.util.UIUtils
import io.torbenia.pandoratest.util.hasWriteExternalStoragePermission
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatFragment : BaseFragment(),
    ChatView {

    /**
     * Set in onCreateView and cleared in onDestroyView; every view access goes through binding?,
     * so presenter calls that arrive without a view do nothing.
     */
    private var binding: FragmentChatBinding? = null

    private lateinit var presenter: ChatPresenter

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment has no
     * arguments, and the cast fails if no channel is stored under CHANNEL, so newInstance is the
     * expected way to create it.
     */
    private val channel: OnlineDocChannel
        get() = requireArguments().getSerializable(CHANNEL) as OnlineDocChannel

    /**
     * Created once per fragment instance and set on each new RecyclerView in onViewCreated, so its
     * items survive view recreation.
     */
    private val chatAdapter = EasyAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built here rather than in onCreateView so getTitle, the menu callbacks and the
        // permission callback can use it; a new presenter replaces the old one on each attach.
        presenter = ChatPresenter(
            ManagersLayer.signalRManager,
            ManagersLayer.filesManager,
            channel
        )
        // The request key matches the one passed to ChatCollectionFilesFragment.newInstance in
        // openAttachments; negative positions are ignored, and the rest jump to the item without
        // animation.
        parentFragmentManager.setFragmentResultListener("ChatCollectionFilesFragment", this) { _, bundle ->
            val position = ChatCollectionFilesFragment.getPosition(bundle)
            if (position >= 0) {
                scrollToPosition(position, false)
            }
        }
    }

    override fun getTitle(resources: Resources): CharSequence? {
        // getTitle can run before onAttach, hence the isInitialized guard; a null or empty
        // presenter title falls back to the generic messages title.
        return (if (::presenter.isInitialized) presenter.title else null)?.takeIf { it.isNotEmpty() }
            ?: resources.getString(R.string.ttl_preg_messages)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentChatBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = chatAdapter
            viewSend.setOnClickListener {
                presenter.onClickSend()
            }
            layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
            ivRetry.setOnClickListener {
                presenter.onClickRetry()
            }
            ivRemoveReply.setOnClickListener {
                presenter.onRemoveReplyClick()
            }
            editTextMessage.addTextChangedListener(SimpleTextWatcher {
                presenter.onMessageChanged(it.toString())
            })
        }
        // Called after all listeners are set, so anything the presenter pushes during attach finds
        // a wired view.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so only the chat menu's items are left.
        menu.clear()
        inflater.inflate(R.menu.online_doc_chat, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.actionCollection)?.run {
            // Re-evaluated on every prepare, so the collection action follows
            // presenter.hasCollection.
            isVisible = presenter.hasCollection
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionCollection -> {
                presenter.onClickCollections()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Detaches before the binding is cleared, then hides the keyboard while the edit text
        // still exists.
        presenter.detach()
        UIUtils.hideKeyboard(context, binding?.editTextMessage)
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the connection is checked again each time the screen returns to
        // the foreground.
        presenter.checkConnectionState()
    }

    override fun showProgress(cancelable: Boolean) {
        // The blocking progress appears only when the list is empty, so reloads with messages on
        // screen leave them visible.
        if (chatAdapter.itemCount == 0) {
            super.showProgress(cancelable)
        }
    }

    override fun setDoctorName(title: String) {
        if (title.isNotEmpty()) {
            setTitle(title)
        }
    }

    override fun bindReplyMessage(reply: Communication?, author: Resource?) {
        if (reply != null) {
            binding?.run {
                // Patient gives the "you" label, Practitioner its full name; any other type,
                // including a null author, gives the unknown-sender label.
                replyTitle.setText(when (author) {
                    is Patient -> requireContext().getString(R.string.online_doc_chat_sender_you)
                    is Practitioner -> author.fullName()
                    else -> requireContext().getString(R.string.online_doc_chat_unknown_sender)
                })
                // Text takes priority over attachment titles across the whole payload: for
                // [attachment "scan.pdf", text "hi"] the subtitle is "hi"; with only the
                // attachment it is "scan.pdf"; with neither, or a null payload, it is "-".
                replySubtitle.text = reply.payload
                    ?.firstOrNull { !it.contentString.isNullOrEmpty() }
                    ?.contentString
                    ?: reply.payload
                        ?.firstOrNull { !it.contentAttachment?.title.isNullOrEmpty() }
                        ?.contentAttachment
                        ?.title
                    ?: "-"
                // The attachment icon shows when any payload part has an attachment; a null
                // payload counts as none.
                replayAttachment.isVisible = reply.payload
                    ?.any { it.contentAttachment != null } ?: false
                layoutSendReply.isVisible = true
            }
        } else {
            binding?.layoutSendReply?.isVisible = false
        }
    }

    override fun bindMessages(messages: ItemList) {
        chatAdapter.setItems(messages)
    }

    override fun openAttachments(collection: List<ChatCollectionItem>) {
        replaceFragment(
            ChatCollectionFilesFragment.newInstance("ChatCollectionFilesFragment", collection),
            true
        )
    }

    override fun showEmpty() {
        binding?.run {
            layoutError.root.isVisible = false
            recyclerView.isVisible = false
            textViewEmpty.isVisible = true
            mainProgress.isVisible = false
            layoutConnecting.isVisible = false
            layoutSend.isVisible = true
        }
    }

    override fun showContent() {
        binding?.run {
            layoutError.root.isVisible = false
            textViewEmpty.isVisible = false
            mainProgress.isVisible = false
            layoutConnecting.isVisible = false
            layoutSend.isVisible = true
            if (recyclerView.isGone) {
                // Keep the list invisible briefly, then show it on the main thread
                recyclerView.isInvisible = true
                CoroutineScope(Dispatchers.IO).launch {
                    delay(50)
                    withContext(Dispatchers.Main) {
                        // Checked again after the delay, so a state change in those 50 ms that
                        // hides the list (isGone) is not overridden.
                        if (recyclerView.isInvisible) {
                            recyclerView.isVisible = true
                        }
                    }
                }
            } else {
                // Reached when the list is visible or invisible; either way it becomes visible at
                // once, without the delay.
                recyclerView.isVisible = true
            }
        }
    }

    override fun showMainProgress() {
        binding?.run {
            layoutError.root.isVisible = false
            recyclerView.isVisible = false
            textViewEmpty.isVisible = false
            mainProgress.isVisible = true
            layoutConnecting.isVisible = false
            layoutSend.isVisible = false
        }
    }

    override fun showMainError() {
        binding?.run {
            layoutError.root.isVisible = true
            recyclerView.isVisible = false
            textViewEmpty.isVisible = false
            mainProgress.isVisible = false
            layoutConnecting.isVisible = false
            layoutSend.isVisible = false
        }
    }

    override fun showSubError() {
        // Hides the keyboard before the input row is removed, so focus is not left on a hidden
        // field.
        UIUtils.hideKeyboardAndClearFocus(requireActivity())
        binding?.run {
            layoutConnecting.isVisible = true
            // In the error state the spinner is removed and the retry icon replaces it;
            // showSubProgress does the reverse.
            pbConnecting.isGone = true
            ivRetry.isVisible = true
            tvConnectionState.setHint(R.string.online_doc_chat_connection_failed)
            layoutSend.isGone = true
        }
    }

    override fun showSubProgress() {
        UIUtils.hideKeyboardAndClearFocus(requireActivity())
        binding?.run {
            layoutConnecting.isVisible = true
            ivRetry.isGone = true
            pbConnecting.isVisible = true
            tvConnectionState.setHint(R.string.online_doc_chat_connecting)
            layoutSend.isGone = true
        }
    }

    override fun bindMessage(message: String) {
        binding?.editTextMessage?.setText(message)
    }

    override fun bindSendEnabled(enabled: Boolean) {
        binding?.viewSend?.run {
            isEnabled = enabled
            // SRC_IN tints the icon in the accent colour when enabled and in the dimmed black38
            // when disabled, keeping the icon's shape.
            setColorFilter(ContextCompat.getColor(context,
                if (enabled) R.color.colorAccent else R.color.black38), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun scrollToPosition(position: Int, smooth: Boolean) {
        // Posting runs the scroll after pending layout, so a position in items just set by
        // bindMessages can be reached; binding is read again inside because the view may be gone
        // by then.
        binding?.recyclerView?.post {
            if (smooth) {
                binding?.recyclerView?.smoothScrollToPosition(position)
            } else {
                binding?.recyclerView?.scrollToPosition(position)
            }
        }
    }

    /**
     * Delegates to the shared extension property, so the presenter can ask about the permission
     * without holding a Context.
     */
    override fun hasDataStoragePermission(): Boolean = hasWriteExternalStoragePermission

    override fun requestDataStoragePermission() {
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun openAttachment(attachment: Attachment, date: Date) {
        ViewFileActivity.startActivity(this, attachment, date)
    }

    override fun shareAttachment(file: File) {
        IntentUtils.shareFile(activity, file)
    }

    /**
     * Registered as a property initializer, before the fragment is created, as
     * registerForActivityResult requires; the granted flag is not used and the presenter is told
     * only that the request finished.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        presenter.onRequestDataStoragePermissionsResult()
    }

    companion object {

        private const val CHANNEL = "channel"

        /**
         * The only place that stores the channel under CHANNEL, which the channel getter reads on
         * each access.
         */
        @JvmStatic
        fun newInstance(
            channel: OnlineDocChannel
        ): ChatFragment {
            val fragment = ChatFragment()
            val args = Bundle()
            args.putSerializable(CHANNEL, channel)
            fragment.arguments = args
            return fragment
        }

    }
}
