/*
 * The loaded flag, the draft text and the grouped messages live here rather than in the view, so
 * onAttached can rebind them to a recreated view without another request. The first load shows
 * progress and, once it succeeds, asks the view to start the unread channel. Later loads, after a
 * send, a retry or an unread report, rebind with a smooth scroll. Attachments that are not images
 * or PDFs wait in pendingAttachment until the storage permission is granted.
 */
package io.torbenia.pandoratest.ui.fragment.chat

import androidx.lifecycle.MutableLiveData
import io.torbenia.pandoratest.domain.manager.ChannelManager
import io.torbenia.pandoratest.domain.manager.FileManager
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Loads the messages of a channel, sends new ones and reloads when the unread channel reports new
 * messages. Images and PDFs open in the viewer, other attachments are downloaded and shared.
 */
class ChannelPresenter(
    private val channelManager: ChannelManager,
    private val fileManager: FileManager
) : BasePresenter<ChannelView>() {

    /**
     * Posted by ChannelObserver when the server reports unread messages.
     */
    val unreadMessageData = MutableLiveData<UnreadMessage?>()

    /**
     * One inner list per calendar day, in send order.
     */
    private val messages = mutableListOf<List<Message>>()
    private var message = ""
    private var loaded = false
    private var pendingAttachment: Attachment? = null

    /**
     * The grouping key keeps only year, month and day, so two messages sent on the same day share
     * a key.
     */
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    override fun onAttached(view: ChannelView) {
        view.bindMessage(message)
        bindSendEnabled()
        // A reattached view gets the cached list with an instant scroll and starts the unread
        // channel again.
        if (loaded) {
            bindMessages(false)
            view.startUnreadMessageChannel()
        } else {
            loadMessages(true)
        }
    }

    override fun onDetached() {
        disposeAll()
    }

    private fun loadMessages(first: Boolean) {
        if (first) view?.showProgress(false)
        addDisposable(channelManager.getMessages()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideProgress() }
            .subscribe({
                setMessages(it)
                loaded = true
                bindMessages(!first)
                if (first) view?.startUnreadMessageChannel()
            }, { processException(it) }))
    }

    /**
     * Sorted by send date and grouped by calendar day.
     */
    private fun setMessages(list: List<Message>) {
        messages.clear()
        // groupBy keeps the order in which keys first appear, so the days stay sorted: two
        // messages on one day and one on the next give groups of 2 and 1.
        messages += list.sortedWith { left, right -> Message.compare(left, right) }
            .groupBy { dayFormat.format(it.sendDate) }
            .values
    }

    private fun bindMessages(smooth: Boolean) {
        view?.apply {
            bindMessages(messages)
            if (messages.isEmpty()) {
                showEmpty()
            } else {
                showContent()
                scrollBottom(smooth)
            }
        }
    }

    private fun bindSendEnabled() {
        view?.bindSendEnabled(message.isNotBlank())
    }

    fun onMessageChanged(message: String) {
        this.message = message
        bindSendEnabled()
    }

    fun onClickSend() {
        val text = message.trim()
        // A blank draft sends nothing; the text that is sent is trimmed.
        if (text.isEmpty()) return
        addDisposable(executeWithProgress(channelManager.sendMessage(text))
            .subscribe({
                message = ""
                view?.bindMessage(message)
                view?.notifyMessageSent()
                bindSendEnabled()
                // Reloads so the sent message shows up in the list.
                loadMessages(false)
            }, {}))
    }

    fun onClickRetry() {
        // If nothing has loaded yet, this counts as a first load, with progress and the channel
        // start.
        loadMessages(!loaded)
    }

    /**
     * New messages were reported by the unread channel: the list is reloaded.
     */
    fun bindUnreadMessage() {
        if (loaded && unreadMessageData.value?.exist == true) {
            loadMessages(false)
        }
    }

    fun onClickAttachment(attachment: Attachment, date: Date) {
        // Images and PDFs go to the viewer and need no storage permission.
        if (attachment.isImage() || attachment.isPdf()) {
            view?.openAttachment(attachment, date)
            return
        }
        pendingAttachment = attachment
        if (view?.hasDataStoragePermission() == true) {
            shareAttachment()
        } else {
            view?.requestDataStoragePermission()
        }
    }

    fun onRequestDataStoragePermissionsResult() {
        if (view?.hasDataStoragePermission() == true) {
            shareAttachment()
        }
    }

    private fun shareAttachment() {
        val attachment = pendingAttachment ?: return
        // Cleared before the download so a repeated permission result cannot share the same file
        // twice.
        pendingAttachment = null
        addDisposable(fileManager.loadFile(attachment.url, attachment.fileName)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe({ view?.shareAttachment(it) }, { processException(it) }))
    }
}
