/*
 * Shows a chat history grouped by day in a RecyclerView, with three row kinds: date headers,
 * messages from the doctor (INPUT) and the user's own messages (OUTPUT). setMessages flattens the
 * nested history into ChatItem rows, each holding a type and an index into either the dates list
 * or the messages list. onBindViewHolder resolves that index to the data for the matching holder.
 * Incoming rows also inflate attachment views and measure the message, event and attachment
 * widths, so the widest block wraps its content and the others fill the row.
 */
package io.torbenia.pandoratest.ui.fragment.chat

import android.text.Html
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ItemChatHeaderBinding
import io.torbenia.pandoratest.databinding.ItemChatInputMessageAttachmentBinding
import io.torbenia.pandoratest.databinding.ItemChatInputMessageBinding
import io.torbenia.pandoratest.databinding.ItemChatOutputMessageBinding
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.model.pregnancy.Message
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.dpToPx
import io.torbenia.pandoratest.util.formatFileSize
import io.torbenia.pandoratest.util.runOnClear

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.max

class ChatAdapter() : BaseAdapter<ChatAdapter.ChatItem, RecyclerView.ViewHolder>() {

    /**
     * These formatters take the device's default locale once, when the adapter is constructed.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
    private val shortDateFormat: DateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
    private val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * These two lists run alongside the base adapter's items and are addressed by
     * ChatItem.dataPosition: header rows index dates, and message rows index messages.
     */
    private val dates = mutableListOf<Date>()
    private val messages = mutableListOf<Message>()

    /**
     * Called with the message's send date and the tapped attachment; while null, taps on
     * attachments do nothing.
     */
    var attachmentClickListener: ((Date, Attachment) -> Unit)? = null

    /**
     * Example: history [[a, b], [], [c]] yields HEADER(0), a(0), b(1), HEADER(1), c(2); the empty
     * day adds no header. All three stores are reset first so indexes restart at zero.
     */
    fun setMessages(history: List<List<Message>>?) {
        clear()
        dates.clear()
        messages.clear()

        history?.forEach { date ->
            if (date.isNotEmpty()) {
                // dates.size is read before the append, so the header points at the date added
                // next, which is the first message's send date.
                addItem(ChatItem(ChatItemType.HEADER, dates.size), false)
                dates += date[0].sendDate
                date.forEach { message ->
                    if (message.fromDoctor) {
                        // messages.size is read before the message is appended, so it equals this
                        // message's index.
                        addItem(ChatItem(ChatItemType.INPUT, messages.size), false)
                    } else {
                        addItem(ChatItem(ChatItemType.OUTPUT, messages.size), false)
                    }
                    messages += message
                }
            }
        }
        // The full view is refreshed once, after every row has been added.
        notifyDataSetChanged()
    }

    /**
     * The enum ordinal is the view type, and the create and bind methods map it back through
     * values(), so both sides depend on the enum order.
     */
    override fun getItemViewType(position: Int) = get(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ChatItemType.values()[viewType]) {
            ChatItemType.HEADER -> HeaderHolder(ItemChatHeaderBinding.inflate(getLayoutInflater(parent), parent, false))
            ChatItemType.INPUT -> InputMessageHolder(ItemChatInputMessageBinding.inflate(getLayoutInflater(parent), parent, false))
            ChatItemType.OUTPUT -> OutputMessageHolder(ItemChatOutputMessageBinding.inflate(getLayoutInflater(parent), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If a holder of another type reached this branch, the cast would throw
        // ClassCastException.
        when (ChatItemType.values()[getItemViewType(position)]) {
            ChatItemType.HEADER -> {
                val holder = holder as HeaderHolder
                holder.bind(dates[get(position).dataPosition])
            }
            ChatItemType.INPUT -> {
                val holder = holder as InputMessageHolder
                holder.bind(messages[get(position).dataPosition])
            }
            ChatItemType.OUTPUT -> {
                val holder = holder as OutputMessageHolder
                holder.bind(messages[get(position).dataPosition])
            }
        }
    }

    inner class HeaderHolder(val binding: ItemChatHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(date: Date?) {
            // A null date leaves the header text empty.
            binding.viewHeader.text = date?.let { date -> dateFormat.format(date) }.orEmpty()
        }
    }

    inner class InputMessageHolder(val binding: ItemChatInputMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These widths are in pixels and are reset on every bind, because a recycled holder would
         * otherwise keep the previous message's values.
         */
        private var message: Message? = null
        private var attachmentWidth = 0f
        private var textWidth = 0f
        private var eventTextWidth = 0f

        fun bind(message: Message) {
            this.message = message
            attachmentWidth = 0f
            textWidth = 0f
            eventTextWidth = 0f
            // Attachments are bound first because that step raises attachmentWidth. bindText and
            // bindEvent then set the other two widths, and only after that are the width rules
            // applied.
            bindAttachments(message.attachments, message.sendDate)
            with(this@ChatAdapter) {
                with(binding) {
                    textViewName.text = message.author
                    textViewTime.text = timeFormat.format(message.sendDate)
                    bindText(message.text)
                    bindEvent(message)
                    bindAttachmentWidth()
                    bindEventWidth()
                }
            }
        }

        private fun bindAttachments(attachments: List<Attachment>?, sendDate: Date) {
            with(binding) {
                layoutAttachments.runOnClear {
                    // The attachment block is hidden when the list is null or empty.
                    isVisible = attachments.isNullOrEmpty().not()
                    attachments?.forEach { attachment ->
                        layoutAttachments.addView(buildAttachmentView(layoutAttachments, attachment, sendDate))
                    }
                }
            }
        }

        private fun buildAttachmentView(parent: ViewGroup, attachment: Attachment, sendDate: Date): RelativeLayout {
            with (ItemChatInputMessageAttachmentBinding.inflate(getLayoutInflater(parent), parent, false)) {
                this@ChatAdapter.run {
                    textViewTitle.text = attachment.fileName
                    textViewDetails.text = getSizeText(attachment)
                    // Because measureAttachmentWidth takes the max with the current value,
                    // attachmentWidth ends up as the widest attachment of this message.
                    attachmentWidth = measureAttachmentWidth(attachment.fileName)
                }
                root.setOnClickListener {
                    attachmentClickListener?.invoke(sendDate, attachment)
                }
                return root
            }
        }

        /**
         * The width is the title text width, plus the icon's layout width, plus dpToPx of 8.
         * Example: 120 + 48 + 16 (8dp at density 2) = 184.
         */
        private fun ItemChatInputMessageAttachmentBinding.measureAttachmentWidth(fileName: String) =
            max(
                attachmentWidth,
                this@ChatAdapter.measureTextWidth(textViewTitle, fileName) + imageViewIcon.layoutParams.width + dpToPx(root.resources, 8f)
            )

        private fun bindAttachmentWidth() {
            with(binding) {
                layoutAttachments.apply {
                    // Attachments wrap their content only when they are strictly the widest block;
                    // any tie gives MATCH_PARENT. Example: attachment 184, text 150, event 0 gives
                    // WRAP_CONTENT.
                    layoutParams.width = if (attachmentWidth > textWidth && attachmentWidth > eventTextWidth) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    // The end divider is added only when a text or event width is nonzero.
                    showDividers = if (textWidth > 0 || eventTextWidth > 0) {
                        LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
                    } else {
                        LinearLayout.SHOW_DIVIDER_MIDDLE
                    }
                }
            }
        }

        /**
         * A null size is formatted as 0, and the content type is shown in upper case.
         */
        private fun getSizeText(sizeText: Attachment) =
            with (itemView.resources) {
                getString(
                    R.string.pattern_pregnancy_attachment_details,
                    formatFileSize(sizeText.size ?: 0L, getString(R.string.size_byte), getString(R.string.size_kbyte), getString(R.string.size_mbyte)),
                    sizeText.contentType.uppercase()
                )
            }

        private fun bindText(textMessage: String) {
            // The width is measured on the parsed text's plain string, so markup tags do not count
            // toward it.
            val messageSpanned = Html.fromHtml(textMessage)
            with (binding.textViewMessage) {
                textWidth = measureTextWidth(this, messageSpanned)
                text = messageSpanned
                isVisible = messageSpanned.isNotEmpty()
            }
        }

        private fun bindEvent(message: Message) {
            with(binding) {
                with(this@ChatAdapter) {
                    layoutEvent.isVisible = message.hasEvent
                    if (message.hasEvent) {
                        textViewEventMessage.text = message.event
                        textViewEventPeriod.text = itemView.context.getString(
                            R.string.event_period_format,
                            getEventFromDateText(message),
                            getEventToDateText(message)
                        )
                        // The event width is the measured event text plus 12dp. Without an event
                        // it stays 0 from the reset in bind.
                        eventTextWidth = measureTextWidth(
                            textViewEventMessage,
                            message.event
                        ) + dpToPx(root.resources, 12f)
                    }
                }
            }
        }

        private fun bindEventWidth() {
            with(binding.layoutEvent) {
                // The same strict rule applies as for attachments: the event block wraps only when
                // it beats both other widths.
                layoutParams.width = if (eventTextWidth > textWidth && eventTextWidth > attachmentWidth) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    inner class OutputMessageHolder(val binding: ItemChatOutputMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(message: Message) {
            with(binding) {
                with(this@ChatAdapter) {
                    // Outgoing rows do no width measuring, so their layout widths come only from
                    // the inflated layout.
                    textViewMessage.text = Html.fromHtml(message.text)
                    textViewTime.text = timeFormat.format(message.sendDate)
                    viewRead.isVisible = message.read
                    layoutEvent.isVisible = message.hasEvent
                    if (message.hasEvent) {
                        textViewEventMessage.text = message.event
                        textViewEventPeriod.text = itemView.context.getString(
                            R.string.event_period_format,
                            getEventFromDateText(message),
                            getEventToDateText(message)
                        )
                    }
                }
            }
        }
    }

    private fun getEventFromDateText(message: Message) =
        message.eventFromDate?.let { shortDateFormat.format(it) }.orEmpty()

    private fun getEventToDateText(message: Message) =
        message.eventToDate?.let { shortDateFormat.format(it) }.orEmpty()

    /**
     * The text is measured as a single line with the TextView's current paint. Null or empty text
     * gives 0, which the width rules treat as the block being absent.
     */
    private fun measureTextWidth(textView: TextView, text: CharSequence?) =
        if (text.isNullOrEmpty()) 0f else textView.paint.measureText(text.toString())

    /**
     * Both fields are set only by setMessages. dataPosition counts separately for headers and for
     * messages.
     */
    data class ChatItem(
        var type: ChatItemType,
        var dataPosition: Int
    )

    /**
     * The order of these values sets the view-type numbers used by getItemViewType and
     * onCreateViewHolder.
     */
    enum class ChatItemType {
        HEADER,
        INPUT,
        OUTPUT
    }
}
