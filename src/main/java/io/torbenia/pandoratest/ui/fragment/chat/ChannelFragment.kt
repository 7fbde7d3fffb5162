/*
 * Shows one chat channel and relays user input to a ChannelPresenter, which calls back through the
 * ChannelView methods to update the screen. onAttach picks a ChannelManager from the channel
 * argument and builds the presenter and a ChannelObserver. onViewCreated wires the views and
 * attaches the presenter, and onDestroyView detaches it and drops the binding. onStart and onStop
 * register and remove the observer and the unread-message observation. Because the binding is
 * nullable, view callbacks that arrive after the view is destroyed do nothing.
 */
package io.torbenia.pandoratest.ui.fragment.chat

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentChatBinding
import io.torbenia.pandoratest.domain.manager.ChannelManager
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.ui.activity.ViewFileActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.IntentUtils
import io.torbenia.pandoratest.util.hasWriteExternalStoragePermission
import io.torbenia.pandoratest.util.requestWriteExternalStoragePermission

import java.io.File
import java.util.Date

class ChannelFragment : BaseFragment(), ChannelView {

    companion object {

        private const val CHANNEL = "channel"

        @JvmStatic
        fun newInstance(channel: String): ChannelFragment {
            return ChannelFragment().apply {
                arguments = Bundle().apply {
                    putString(CHANNEL, channel)
                }
            }
        }

    }

    private var binding: FragmentChatBinding? = null
    private lateinit var channelObserver: ChannelObserver

    private lateinit var presenter: ChannelPresenter

    private val chatAdapter: ChatAdapter

    /**
     * The lambda reads presenter only when an attachment is clicked, so the lateinit presenter
     * from onAttach is set by then.
     */
    init {
        chatAdapter = ChatAdapter().apply {
            attachmentClickListener = { date, attachment ->
                presenter.onClickAttachment(attachment, date)
            }
        }
    }

    private fun getChannel(): String {
        // The same default applies when there are no arguments and when the key is missing.
        return arguments?.getString(CHANNEL, "/user/topic/onco/unread") ?: "/user/topic/onco/unread"
    }

    /**
     * Only the exact pregnancy topic selects pregnancyManager; every other value, including the
     * default, uses oncologyManager.
     */
    private fun getChannelManager(): ChannelManager =
        when (getChannel()) {
            "/user/topic/pregnancy/unread" -> ManagersLayer.pregnancyManager
            else -> ManagersLayer.oncologyManager
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = ChannelPresenter(getChannelManager(), ManagersLayer.filesManager)
        // This must come after the presenter is assigned, because buildChannelObserver reads
        // presenter.unreadMessageData.
        channelObserver = buildChannelObserver()
    }

    override fun getTitle(resources: Resources): CharSequence =
        resources.getString(R.string.ttl_preg_messages)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return FragmentChatBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = chatAdapter
            viewSend.setOnClickListener {
                // The input stays disabled while a send is pending and is enabled again by
                // notifyMessageSent or showError.
                editTextMessage.isEnabled = false
                presenter.onClickSend()
            }
            layoutError.retryButton.setOnClickListener {
                // The error layout is hidden before retrying, so a later showContent or showEmpty
                // sets the final state.
                layoutError.root.visibility = View.GONE
                presenter.onClickRetry()
            }
            editTextMessage.addTextChangedListener(SimpleTextWatcher { editable ->
                presenter.onMessageChanged(editable.toString())
            })
        }
        // The presenter is attached only after the listeners are in place, so its first callbacks
        // find a wired view.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        // Later presenter callbacks see a null binding and become no-ops.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The observed value is ignored; each change makes the presenter bind the unread message
        // itself. The observer is tied to viewLifecycleOwner, and onStop removes it.
        presenter.unreadMessageData.observe(viewLifecycleOwner, Observer {
            presenter.bindUnreadMessage()
        })
        // onStop removes this registration, so the observer is added and removed once per
        // start/stop cycle.
        lifecycle.addObserver(channelObserver)
    }

    override fun onStop() {
        lifecycle.removeObserver(channelObserver)
        presenter.unreadMessageData.removeObservers(viewLifecycleOwner)
        super.onStop()
    }

    override fun showProgress(cancelable: Boolean) {
        // The progress indicator appears only while the list is empty, so reloads do not cover
        // messages already shown.
        if (chatAdapter.isEmpty()) {
            super.showProgress(cancelable)
        }
    }

    override fun startUnreadMessageChannel() {
        channelObserver.start()
    }

    override fun bindMessages(messages: List<List<Message>>) {
        chatAdapter.setMessages(messages)
    }

    override fun showEmpty() {
        binding?.let {
            it.layoutError.root.visibility = View.GONE
            it.recyclerView.visibility = View.GONE
            it.textViewEmpty.visibility = View.VISIBLE
        }
    }

    override fun showContent() {
        binding?.apply {
            layoutError.root.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            textViewEmpty.visibility = View.GONE
        }
    }

    override fun bindMessage(message: String) {
        binding?.editTextMessage?.setText(message)
    }

    override fun bindSendEnabled(enabled: Boolean) {
        binding?.viewSend?.apply {
            isEnabled = enabled
            // SRC_IN tints the send icon with the accent colour when enabled and black38 when
            // disabled.
            setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (enabled) R.color.colorAccent else R.color.black38
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun scrollBottom(smooth: Boolean) {
        binding?.recyclerView?.apply {
            // Posting waits until pending adapter updates are laid out, so itemCount includes new
            // messages. For example, 5 items scroll to position 4.
            post {
                if (smooth) {
                    smoothScrollToPosition(chatAdapter.itemCount - 1)
                } else {
                    scrollToPosition(chatAdapter.itemCount - 1)
                }
            }
        }
    }

    override fun notifyMessageSent() {
        binding?.editTextMessage?.isEnabled = true
    }

    override fun hasDataStoragePermission(): Boolean =
        hasWriteExternalStoragePermission

    override fun requestDataStoragePermission() {
        // 1103: request code for the storage permission
        requestWriteExternalStoragePermission(1103)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are handled only by the superclass.
        if (requestCode == 1103) presenter.onRequestDataStoragePermissionsResult()
    }

    override fun openAttachment(attachment: Attachment, date: Date) {
        ViewFileActivity.startActivity(this, attachment, date)
    }

    override fun shareAttachment(file: File) {
        IntentUtils.shareFile(activity, file)
    }

    override fun showError(error: CharSequence?) {
        super.showError(error)
        // The input is enabled again after a failure, as in notifyMessageSent, so the user can
        // edit and resend.
        binding?.editTextMessage?.isEnabled = true
    }

    private fun buildChannelObserver(): ChannelObserver {
        // The observer receives the lifecycle, the channel, the presenter's LiveData, the server
        // URL's authority (an empty string if it has none) and the session id.
        return ChannelObserver(lifecycle,
            getChannel(),
            presenter.unreadMessageData,
            Uri.parse(io.torbenia.pandoratest.api.BaseApi.serverUrl("https://api.example")).authority ?: "",
            storage.sessionId)
    }

}
