/*
 * Implemented by the chat screen and driven by ChannelPresenter, which calls bindMessage and
 * bindSendEnabled on every attach and then shows either cached or freshly loaded messages.
 */
package io.torbenia.pandoratest.ui.fragment.chat

import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView
import java.io.File
import java.util.Date

/**
 * Chat with the doctor of the pregnancy or oncology module. Messages come grouped by day.
 */
interface ChannelView : BaseView, NotifiedView {
    fun showProgress(cancelable: Boolean)
    fun startUnreadMessageChannel()
    /**
     * Each inner list holds one day's messages, and the days come in order.
     */
    fun bindMessages(messages: List<List<Message>>)
    fun showEmpty()
    fun showContent()
    fun bindMessage(message: String)
    fun bindSendEnabled(enabled: Boolean)
    fun scrollBottom(smooth: Boolean)
    fun notifyMessageSent()
    fun hasDataStoragePermission(): Boolean
    fun requestDataStoragePermission()
    fun openAttachment(attachment: Attachment, date: Date)
    fun shareAttachment(file: File)
}
