/*
 * Drives a chat screen for one online-doctor channel. On attach it connects SignalR if needed and
 * observes connection state, pushed messages and history, keeping only those for this channel's
 * external id. It passes them to a ChatItemsPresenter and observes that presenter's item list,
 * scroll position, title and collection to update the view. Connection state and whether history
 * has arrived pick among progress, content, empty and error displays. Draft text and the reply
 * target are kept here across reattachments, and attachments are either opened in the app or
 * shared after permission, cache and download steps.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat

import androidx.lifecycle.Observer
import io.torbenia.pandoratest.domain.manager.FileManager
import io.torbenia.pandoratest.manager.SignalRManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.chat.ChatAttachment
import io.torbenia.pandoratest.model.online_doc.chat.ResponseMessagesList
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import ru.surfstudio.android.easyadapter.ItemList

class ChatPresenter(
    private val signalRManager: SignalRManager,
    private val fileManager: FileManager,
    private val channel: OnlineDocChannel
) : BasePresenter<ChatView>() {

    private val chatItemsPresenter = ChatItemsPresenter(
        this::onMessageReplyClick,
        this::onReplySelected,
        this::onChatAttachmentClick
    )

    /**
     * Becomes true after the first real scroll position, so the first scroll is passed false and
     * every later one true.
     */
    private var initialized: Boolean = false
    private var message: String = ""

    private var reply: Communication? = null
    private var selectedAttachment: ChatAttachment? = null
    private var disposable: Disposable? = null

    /**
     * Passing true means a CONNECTED state delivered here also requests history.
     */
    private val signalRStateObserver = Observer<SignalRManager.ConnectionState> { state -> handleSignalRState(state, true) }
    private val newMessageObserver = Observer<Pair<String, Communication>?> { p ->
        if (p != null && p.first == channel.externalId && chatItemsPresenter.hasHistory) {
            chatItemsPresenter.addNewMessage(p.second)
            requestHistory()
        }
    }
    private val historyObserver = Observer<Pair<String, ResponseMessagesList>?> { p ->
        if (p != null && p.first == channel.externalId) {
            if (chatItemsPresenter.setHistory(p.second)) {
                signalRManager.readMessages(channel.externalId)
            }
        }
    }
    private val scrollToPositionObserver = Observer<Int?> { position ->
        if (position != null && position != -1) {
            view?.scrollToPosition(position, initialized)
            initialized = true
        }
    }
    private val messagesObserver = Observer<ItemList> { items ->
        view?.bindMessages(items)
        // Rechecks which display to show now that the list changed, with false so no extra history
        // request is made; a null state counts as NONE and so takes the error branch.
        handleSignalRState(signalRManager.connectionState().value ?: SignalRManager.ConnectionState.NONE, false)
    }
    private val titleObserver = Observer<String> { title -> view?.setDoctorName(title) }
    private val collectionObserver = Observer<List<ChatCollectionItem>> { invalidateOptionsMenu() }

    val title: String? get() = chatItemsPresenter.title.value

    val hasCollection: Boolean get() {
        val collection = chatItemsPresenter.collection.value
        return collection != null && collection.isNotEmpty()
    }

    override fun attach(view: ChatView) {
        super.attach(view)

        if (!signalRManager.isConnected()) signalRManager.connect()

        // The draft and the reply live in this presenter's fields, so they outlive detach and are
        // rebound to the new view here.
        view.run {
            bindReplyMessage(reply, chatItemsPresenter.getMessageAuthor(reply))
            bindMessage(message)
            bindSendButton()

            // All these observers use the view's lifecycle owner, so they stop with that view and
            // are not removed by hand.
            getViewLifecycleOwner().let { lifecycleOwner ->
                chatItemsPresenter.setLifecycleOwner(lifecycleOwner)
                signalRManager.connectionState().observe(lifecycleOwner, signalRStateObserver)
                signalRManager.newMessage().observe(lifecycleOwner, newMessageObserver)
                signalRManager.history().observe(lifecycleOwner, historyObserver)
                chatItemsPresenter.itemList.observe(lifecycleOwner, messagesObserver)
                chatItemsPresenter.scrollPosition.observe(lifecycleOwner, scrollToPositionObserver)
                chatItemsPresenter.title.observe(lifecycleOwner, titleObserver)
                chatItemsPresenter.collection.observe(lifecycleOwner, collectionObserver)
            }
        }
    }

    override fun onDetached() {
        // Cancels any attachment download in flight so it does not keep running past detach.
        disposable?.dispose()
        super.onDetached()
    }

    internal fun onReplySelected(message: Communication) {
        reply = message
        view?.bindReplyMessage(reply, chatItemsPresenter.getMessageAuthor(reply))
    }

    internal fun onMessageReplyClick(message: Communication) {
        // -1 means the quoted message is not in the loaded list; in that case nothing happens.
        val position = chatItemsPresenter.findMessagePosition(message)
        if (position != -1) {
            view?.scrollToPosition(position, true)
            chatItemsPresenter.highlightMessage(message)
        }
    }

    internal fun onChatAttachmentClick(attachment: ChatAttachment, date: Date) {
        val url = attachment.url ?: return
        val fileName = attachment.title ?: return

        if (attachment.isImage() || attachment.isPdf()) {
            val fileAttachment = Attachment(
                fileName,
                attachment.size?.toInt()?.toLong(),
                attachment.contentType ?: "*/*",
                url,
                true
            )

            view?.openAttachment(fileAttachment, date)
        }
        else shareAttachment(attachment)
    }

    private fun requestHistory() {
        // Offset and count keep their defaults
        signalRManager.getHistory(channel.externalId ?: "", isFirst = !chatItemsPresenter.hasHistory)
    }

    private fun handleSignalRState(state: SignalRManager.ConnectionState, getHistory: Boolean) {
        // Without history the whole screen shows progress or an error; once history exists the
        // list or the empty state stays visible and only a secondary progress or error indicator
        // is added, while CONNECTED adds neither.
        when (state) {
            SignalRManager.ConnectionState.CONNECTED -> {
                if (getHistory) requestHistory()

                if (!chatItemsPresenter.hasHistory) view?.showMainProgress()
                else {
                    if (chatItemsPresenter.hasMessages()) view?.showContent()
                    else view?.showEmpty()
                }
            }
            SignalRManager.ConnectionState.CONNECTING -> {
                if (!chatItemsPresenter.hasHistory) view?.showMainProgress()
                else {
                    if (chatItemsPresenter.hasMessages()) {
                        view?.showContent()
                    } else {
                        view?.showEmpty()
                    }

                    view?.showSubProgress()
                }
            }
            else -> {
                if (!chatItemsPresenter.hasHistory) view?.showMainError()
                else {
                    if (chatItemsPresenter.hasMessages()) {
                        view?.showContent()
                    } else {
                        view?.showEmpty()
                    }

                    view?.showSubError()
                }
            }
        }
    }

    fun onRemoveReplyClick() {
        reply = null
        view?.bindReplyMessage(null, null)
    }

    fun onClickRetry() {
        signalRManager.connect()
    }

    fun onMessageChanged(message: String?) {
        this.message = message ?: ""
        bindSendButton()
    }

    fun onClickSend() {
        sendMessage()
    }

    fun checkConnectionState() {
        if (!signalRManager.isConnected()) signalRManager.connect()
    }

    private fun bindSendButton() {
        view?.bindSendEnabled(isNotEmptyMessage())
    }

    private fun sendMessage() {
        // The message is added to the list as sending before the network call, and the draft and
        // reply are cleared at once, so the input is free whether or not the send succeeds.
        val comm = Communication.createNewOutgoingMessage(
            channel.externalId ?: "",
            message,
            chatItemsPresenter.getPatientResource(), reply
        ).also { chatItemsPresenter.addSendingMessage(it) }

        reply = null
        message = ""
        view?.bindReplyMessage(null, null)
        view?.bindMessage(message)
        bindSendButton()

        val status = signalRManager.sendMessage(comm)

        // The status observer removes itself once sending ends, after rebinding the list so the
        // message's new state is drawn; with no view at that moment the status is not observed.
        view?.getViewLifecycleOwner()?.let { lifecycleOwner ->
            status.observe(lifecycleOwner, object : Observer<SignalRManager.SendingMessageState> {
                override fun onChanged(value: SignalRManager.SendingMessageState) {
                    if (!value.sending) {
                        view?.bindMessages(chatItemsPresenter.itemList.value ?: ItemList.create())
                        status.removeObserver(this)
                    }
                }
            })
        }
    }

    private fun isNotEmptyMessage(): Boolean {
        return message.trim().isNotEmpty()
    }

    private fun shareAttachment(attachment: ChatAttachment) {
        view?.run {
            if (hasDataStoragePermission()) {
                checkAttachmentFile(attachment.title, attachment.url)
            } else {
                selectedAttachment = attachment
                requestDataStoragePermission()
            }
        }
    }

    fun onRequestDataStoragePermissionsResult() {
        view?.let {
            if (it.hasDataStoragePermission()) {
                // Cleared first so the share runs once; if permission is still missing or no view
                // is attached, the pending attachment is dropped instead.
                selectedAttachment?.let { attachment ->
                    selectedAttachment = null
                    shareAttachment(attachment)
                }
                return
            }
        }

        selectedAttachment = null
    }

    private fun checkAttachmentFile(fileName: String?, url: String?) {
        // Keeps only the part after the last slash or backslash and rejects empty, "." and ".."
        // names, so "docs/a/report.doc" becomes "report.doc" and the title cannot name a path.
        val localName = fileName?.substringAfterLast('/')?.substringAfterLast('\\')
        if (localName?.isNotEmpty() == true && localName != "." && localName != "..") {
            val file = fileManager.getFile(localName)
            if (file.exists()) view?.shareAttachment(file)
            else loadAttachmentFile(url, localName)
        }
    }

    private fun loadAttachmentFile(url: String?, fileName: String?) {
        if (url?.isNotEmpty() == true && fileName?.isNotEmpty() == true) {
            // Only one download runs at a time; starting another cancels the previous one.
            disposable?.dispose()

            // A loaded file is shared on the main thread; an empty result becomes false and is
            // reported through processException, just like a failure.
            disposable = fileManager.loadOnlineDocFile(url, fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { file -> view?.shareAttachment(file) }
                .map { true }
                .toSingle(false)
                .let { executeWithProgress(it) }
                .subscribe(
                    { isLoaded -> if (!isLoaded) processException(Exception()) },
                    { e -> processException(e) }
                )
        }
    }

    fun onClickCollections() {
        chatItemsPresenter.collection.value?.let {
            view?.openAttachments(it)
        }
    }
}
