/*
 * Binds incoming chat messages for an EasyAdapter list, showing the message text, the sent time,
 * an optional reply preview and one row per attachment inside layoutRepliesAndAttachments. On each
 * bind the holder first removes the previous reply and attachment views and pushes them onto two
 * stacks owned by the controller, then pops from those stacks instead of inflating whenever it
 * can, so views move between holders. Text, reply and attachment widths are measured with the text
 * paint and compared to choose which of the message text and the row container wraps and which
 * fills. Highlighting follows a LiveData of message ids, observed only once setLifecycleOwner has
 * been called before binding. Swiping a message to its clamp slides it back and passes the message
 * to onReplaySelected.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat.itemcontroller

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ItemChatIncomingMessageAttachmentBinding
import io.torbenia.pandoratest.databinding.ItemChatIncomingMessageBinding
import io.torbenia.pandoratest.databinding.ItemChatIncomingMessageReplyBinding
import io.torbenia.pandoratest.model.online_doc.chat.ChatAttachment
import io.torbenia.pandoratest.model.online_doc.chat.ChatMessageItem
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.torbenia.pandoratest.model.online_doc.chat.resource.Patient
import io.torbenia.pandoratest.model.online_doc.chat.resource.Practitioner
import io.torbenia.pandoratest.util.dpToPx
import io.torbenia.pandoratest.util.getVisible
import io.torbenia.pandoratest.util.setVisible

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.UUID

import kotlin.math.max

import ru.rambler.libs.swipe_layout.SwipeLayout
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.surfstudio.android.easyadapter.item.BindableItem

class IncomingMessageItemController(
    private val highlightedMessage: LiveData<String?>,
    private val onReplyClick: (Communication) -> Unit,
    internal val onReplaySelected: (Communication) -> Unit,
    private val onAttachmentClick: (ChatAttachment, Date) -> Unit,
) : BindableItemController<ChatMessageItem, IncomingMessageItemController.Holder>() {

    companion object {
        private const val ATTACHMENT_VIEW = "attachment_view"
        private const val REPLY_VIEW = "reply_view"
        /**
         * One formatter shared by every holder; 24-hour hours and minutes, e.g. a message sent at
         * 14:05 shows "14:05".
         */
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    }

    /**
     * Stays null until setLifecycleOwner is called, and bind then skips highlight observation
     * entirely.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    // Detached reply and attachment views, kept for reuse between binds
    private val replayLayoutsCache = Stack<View>()
    /**
     * Both stacks belong to the controller, not to a holder, so a view released by one holder can
     * be reused by any other.
     */
    private val attachmentLayoutsCache = Stack<View>()

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Messages without an id get a new random UUID on every call, so such items never match an id
     * from an earlier list.
     */
    override fun getItemId(data: ChatMessageItem?): Any = data?.message?.id ?: UUID.randomUUID().toString()

    override fun getItemHash(data: ChatMessageItem?): Any = data?.chatHash() ?: 0

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemChatIncomingMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Returns this holder's reply and attachment views to the shared stacks and stops it reacting
     * to highlight changes once it leaves the list.
     */
    override fun unbind(holder: Holder?, item: BindableItem<ChatMessageItem, Holder>?) {
        holder?.clearRepliesAndAttachments()
        holder?.clearObservers()
    }

    inner class Holder(val binding: ItemChatIncomingMessageBinding) : BindableViewHolder<ChatMessageItem>(binding.root) {

        /**
         * Assigned at the start of bind; the highlight observer and the swipe listener read it, so
         * they rely on bind having run first.
         */
        lateinit var item: ChatMessageItem
        /**
         * Widths are in pixels and are filled during bind; 0 means the part is absent or its text
         * is empty.
         */
        private var replyWidth = 0f
        private var attachmentWidth = 0f
        private var textWidth = 0f
        /**
         * Tints the content only when the highlighted id equals this item's message id; a null id
         * or any other id sets it back to transparent.
         */
        private val highlightObserver = Observer<String?> { selectedId ->
            binding.content.setBackgroundColor(
                if (selectedId != null && item.message.id == selectedId) {
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorPrimary24
                    )
                } else {
                    Color.TRANSPARENT
                }
            )
        }

        init {
            binding.swipeLayout.setOnSwipeListener(object : SwipeLayout.OnSwipeListener{
                override fun onBeginSwipe(swipeLayout: SwipeLayout?, moveToRight: Boolean) {}
                override fun onLeftStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {}
                override fun onRightStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {}
                // Called when the swipe reaches its clamp: the row animates back and the bound
                // message is offered as the reply target.
                override fun onSwipeClampReached(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                    with(binding.swipeLayout) {
                        animateReset()
                    }
                    onReplaySelected.invoke(item.message)
                }
            })
        }

        override fun bind(data: ChatMessageItem?) {
            // A null item leaves the holder showing whatever it showed before.
            data ?: return

            this.item = data

            // A reused holder still carries the old observer and views; the two widths are reset
            // because the bind helpers only raise them through max, while textWidth is reassigned
            // below.
            clearObservers()
            clearRepliesAndAttachments()
            replyWidth = 0f
            attachmentWidth = 0f

            with(binding) {

                tvMessage.apply {
                    // Uses the first payload entry with non-empty text; with none, the text is
                    // null and the view is hidden.
                    text = item.message.payload
                        ?.firstOrNull { !it.contentString.isNullOrEmpty() }
                        ?.contentString
                    setVisible(!binding.tvMessage.text.isNullOrEmpty())
                }
                // Measured after the text is set, so an empty message gives 0.
                textWidth = measureTextWidth(binding.tvMessage)
                tvTime.text = item.message.sent?.let { timeFormat.format(it) }

                bindReplyLayout()
                bindAttachments()
            }

            bindWidth()

            // The container is hidden when neither a reply nor an attachment was added, and the
            // end divider is added only when there is message text.
            binding.layoutRepliesAndAttachments.apply {
                visibility = if (this.childCount <= 0) View.GONE else View.VISIBLE
                showDividers = if (binding.tvMessage.text.isNullOrEmpty()) {
                    LinearLayout.SHOW_DIVIDER_MIDDLE
                } else {
                    LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
                }
            }

            // Registered after all views are filled, so the first delivered value can already
            // color the new item.
            lifecycleOwner?.let { highlightedMessage.observe(it, highlightObserver) }
        }

        private fun bindReplyLayout() {
            // Without a reply nothing is added and replyWidth stays 0.
            item.reply ?: return
            val author = item.replyAuthor
            val reply = if (replayLayoutsCache.isEmpty()) {
                ItemChatIncomingMessageReplyBinding.inflate(
                    LayoutInflater.from(binding.layoutRepliesAndAttachments.context),
                    binding.layoutRepliesAndAttachments,
                    false
                ).apply { root.tag = REPLY_VIEW }
            } else {
                // Cached roots were tagged REPLY_VIEW when inflated, so a popped view is always a
                // reply layout.
                ItemChatIncomingMessageReplyBinding.bind(replayLayoutsCache.pop())
            }

            with (reply) {
                root.setOnClickListener { item.reply?.let { onReplyClick(it) } }
                // The first child gets the top background; the container was just cleared and the
                // reply is added before attachments, so a reply always takes the top shape.
                root.setBackgroundResource(
                    if (binding.layoutRepliesAndAttachments.childCount == 0) {
                        R.drawable.bckg_incoming_message_item_top
                    } else {
                        R.drawable.bckg_incoming_message_item_middle
                    }
                )
                replyTitle.text = when (author) {
                    is Patient -> itemView.context.getString(R.string.online_doc_chat_sender_you)
                    is Practitioner -> author.fullName()
                    else -> itemView.context.getString(R.string.online_doc_chat_unknown_sender)
                }
                // Falls back from the first non-empty reply text to the first non-empty attachment
                // title, then to "-", e.g. a reply holding only a file titled "scan.pdf" shows
                // "scan.pdf".
                replySubtitle.text = item.reply?.payload
                    ?.firstOrNull { !it.contentString.isNullOrEmpty() }
                    ?.contentString
                    ?: item.reply?.payload
                        ?.firstOrNull { !it.contentAttachment?.title.isNullOrEmpty() }
                        ?.contentAttachment?.title
                    ?: "-"
                // The clip icon shows when any reply entry has an attachment, even when the
                // subtitle came from text.
                replayAttachment.visibility = if (item.reply?.payload.orEmpty().any { it.contentAttachment != null }) View.VISIBLE else View.GONE
                binding.layoutRepliesAndAttachments.addView(root)
                // Measured after both texts are set; the widest reply wins through max.
                replyWidth = max(replyWidth, measureReplyWidth(this))
            }
        }

        private fun measureReplyWidth(binding: ItemChatIncomingMessageReplyBinding): Float {
            val iconWidth = if (binding.replayAttachment.getVisible()) binding.replayAttachment.layoutParams.width else 0
            // The 8dp gap is counted only when the icon is visible.
            val spaceWidth = if (iconWidth > 0) dpToPx(binding.root.resources, 8f) else 0f

            return iconWidth + spaceWidth + max(measureTextWidth(binding.replyTitle), measureTextWidth(binding.replySubtitle))
        }

        private fun bindAttachments() {
            // One row per payload entry that has an attachment, in payload order; the first row
            // gets the top background only when no reply was added.
            item.message.payload?.forEach { pl ->
                pl.contentAttachment?.let { attachment ->
                    with (if (attachmentLayoutsCache.isEmpty()) {
                        ItemChatIncomingMessageAttachmentBinding.inflate(
                            LayoutInflater.from(binding.layoutRepliesAndAttachments.context),
                            binding.layoutRepliesAndAttachments,
                            false
                        ).apply { root.tag = ATTACHMENT_VIEW }
                    } else {
                        ItemChatIncomingMessageAttachmentBinding.bind(attachmentLayoutsCache.pop())
                    }) {
                        // The click passes the sent time, or the current time when the message has
                        // none.
                        root.setOnClickListener { onAttachmentClick(attachment, item.message.sent ?: Date()) }
                        root.setBackgroundResource(
                            if (binding.layoutRepliesAndAttachments.childCount == 0) {
                                R.drawable.bckg_incoming_message_item_top
                            } else {
                                R.drawable.bckg_incoming_message_item_middle
                            }
                        )
                        attachmentTitle.text = attachment.title
                        attachmentSubtitle.text = attachment.run {
                            val ext = contentTypeShort?.uppercase()
                            val formattedSize = formattedSize(root.context)
                            when {
                                // Size and uppercased short type are joined by a middle dot, e.g.
                                // a size S with type "pdf" gives "S・PDF"; otherwise only the size,
                                // or only the type, which may be null.
                                !formattedSize.isNullOrEmpty() && !ext.isNullOrEmpty() -> formattedSize.plus("\u30fb").plus(ext)
                                !formattedSize.isNullOrEmpty() -> formattedSize
                                else -> ext
                            }
                        }
                        binding.layoutRepliesAndAttachments.addView(root)
                        // attachmentWidth ends as the widest attachment row.
                        attachmentWidth = max(attachmentWidth, measureAttachmentWidth(this))
                    }
                }
            }
        }

        private fun measureAttachmentWidth(binding: ItemChatIncomingMessageAttachmentBinding): Float {
            val iconWidth = binding.attachmentIcon.layoutParams.width
            val spaceWidth = dpToPx(binding.root.resources, 8f)

            return iconWidth + spaceWidth + max(measureTextWidth(binding.attachmentTitle), measureTextWidth(binding.attachmentSubtitle))
        }

        /**
         * With no reply or attachments only the text wraps; with extras but no text the container
         * wraps; if an extra is wider than the text, e.g. reply 200px against text 120px, the
         * container wraps and the text fills so both match the widest; otherwise the container
         * fills and the text wraps.
         */
        private fun bindWidth() {
            if ((replyWidth == 0f) && (attachmentWidth == 0f)) {
                binding.tvMessage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                if (textWidth == 0f) {
                    binding.layoutRepliesAndAttachments.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                } else if (replyWidth > textWidth || attachmentWidth > textWidth) {
                    binding.layoutRepliesAndAttachments.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.tvMessage.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    binding.layoutRepliesAndAttachments.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.tvMessage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // Layout params were changed in place, so a new layout pass must be requested.
            binding.tvMessage.requestLayout()
            binding.layoutRepliesAndAttachments.requestLayout()
        }

        /**
         * The child count is read once and index 0 is removed each time, since every removal
         * shifts the rest down; views without a known tag are dropped instead of cached.
         */
        fun clearRepliesAndAttachments() {
            with (binding) {
                if (layoutRepliesAndAttachments.childCount > 0) {
                    for (i in 0 until layoutRepliesAndAttachments.childCount) {
                        val v = layoutRepliesAndAttachments[0]
                        binding.layoutRepliesAndAttachments.removeView(v)
                        when (v.tag) {
                            REPLY_VIEW -> replayLayoutsCache.push(v)
                            ATTACHMENT_VIEW -> attachmentLayoutsCache.push(v)
                        }
                    }
                }
            }
        }

        /**
         * Removing an observer that was never added leaves the LiveData unchanged, so this is
         * called on every bind.
         */
        fun clearObservers() {
            highlightedMessage.removeObserver(highlightObserver)
        }

        /**
         * Measures the whole text as one unwrapped line with the view's paint, ignoring padding
         * and line breaks; empty text gives 0.
         */
        private fun measureTextWidth(textView: TextView): Float {
            return if (textView.text.isNullOrEmpty()) {
                0f
            } else {
                with(textView) { paint.measureText(text.toString()) }
            }
        }
    }

}
