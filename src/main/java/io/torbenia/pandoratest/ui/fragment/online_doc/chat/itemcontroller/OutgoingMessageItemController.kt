/*
 * Binds outgoing chat messages in an EasyAdapter list into a swipeable row: the message text, the
 * send time, a status icon, an optional reply card and one card per attachment. Reply and
 * attachment card views are recycled through two stacks that the controller owns and all its
 * holders share. unbind and each bind return the current cards to those stacks, sorted by their
 * view tag, before new cards are added. Text, reply and attachment widths are measured with the
 * text paint so bindWidth can choose which part wraps and which fills. A LiveData holding the
 * highlighted message id tints the row, but only when setLifecycleOwner was called before bind.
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
import io.torbenia.pandoratest.databinding.ItemChatOutgoingMessageAttachmentBinding
import io.torbenia.pandoratest.databinding.ItemChatOutgoingMessageBinding
import io.torbenia.pandoratest.databinding.ItemChatOutgoingMessageReplyBinding
import io.torbenia.pandoratest.model.online_doc.chat.ChatAttachment
import io.torbenia.pandoratest.model.online_doc.chat.ChatMessageItem
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.torbenia.pandoratest.model.online_doc.chat.resource.Patient
import io.torbenia.pandoratest.model.online_doc.chat.resource.Practitioner
import io.torbenia.pandoratest.util.dpToPx
import io.torbenia.pandoratest.util.visible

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

class OutgoingMessageItemController(
    private val highlightedMessage: LiveData<String?>,
    private val onReplyClick: (Communication) -> Unit,  //вызывается при клике по reply
    val onReplaySelected: (Communication) -> Unit,      //вызывается при свайпе
    private val onAttachmentClick: (ChatAttachment, Date) -> Unit
) : BindableItemController<ChatMessageItem, OutgoingMessageItemController.Holder>() {
    /**
     * Stays null until setLifecycleOwner is called, and while it is null bind never subscribes to
     * highlightedMessage, so highlighting stays off.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Detached reply card roots kept for reuse. The stack is shared by every Holder of this
     * controller, so a card taken out of one row can be popped into another.
     */
    private val replayLayoutsCache = Stack<View>()
    private val attachmentLayoutsCache = Stack<View>()

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * When data or its message id is null, a new random id is returned on each call, so such an
     * item never keeps a stable id.
     */
    override fun getItemId(data: ChatMessageItem?) =
        data?.message?.id ?: UUID.randomUUID().toString()

    override fun getItemHash(data: ChatMessageItem?) = data?.chatHash() ?: 0

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(
            ItemChatOutgoingMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Hands the row's cards back to the shared stacks and stops observing the highlight before the
     * holder is reused.
     */
    override fun unbind(
        holder: Holder?,
        item: BindableItem<ChatMessageItem, Holder>
    ) {
        holder?.clearRepliesAndAttachments()
        holder?.clearObservers()
    }

    inner class Holder(private val binding: ItemChatOutgoingMessageBinding) :
        BindableViewHolder<ChatMessageItem>(binding.root) {
        /**
         * Pixel widths used by bindWidth. textWidth is recomputed on every bind, and the reply and
         * attachment widths are reset to 0 there and then only raised through max.
         */
        private var textWidth = 0f
        private var replyWidth = 0f
        private var attachmentWidth = 0f

        //Используется для показа подсвеченного сообщения в чате
        private val highlightObserver = Observer<String?> { highlightedMessageId ->
            binding.content.setBackgroundColor(
                if (highlightedMessageId != null && highlightedMessageId == item.message.id) {
                    // Tints only the row whose message id equals the emitted id; a null id clears
                    // every row.
                    ContextCompat.getColor(itemView.context, R.color.colorPrimary24)
                } else {
                    Color.TRANSPARENT
                }
            )
        }

        /**
         * Set in bind and read by the swipe and click listeners when they fire, so they always act
         * on the message currently bound, not the one bound when the listener was made.
         */
        lateinit var item: ChatMessageItem

        init {
            binding.swipeLayout.setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
                override fun onBeginSwipe(swipeLayout: SwipeLayout?, moveToRight: Boolean) {}
                override fun onSwipeClampReached(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                    // The row is animated back to rest before the callback runs, so a swipe never
                    // leaves the row shifted.
                    binding.swipeLayout.animateReset()
                    onReplaySelected.invoke(item.message)
                }

                override fun onLeftStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {}
                override fun onRightStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {}
            })
        }

        override fun bind(data: ChatMessageItem?) {
            // A null item keeps whatever the holder showed before.
            if (data == null) return
            this.item = data

            // Clearing must come before the bind steps below: the background choice for cards
            // depends on childCount, and old cards left in place would stay on screen and also be
            // counted.
            clearObservers()
            clearRepliesAndAttachments()

            replyWidth = 0f
            attachmentWidth = 0f

            // Takes the first payload with non-empty text, so a message made only of attachments
            // gets null text and tvMessage is hidden.
            binding.tvMessage.text = data.message.payload
                ?.firstOrNull { !it.contentString.isNullOrEmpty() }
                ?.contentString
            binding.tvMessage.visible = !binding.tvMessage.text.isNullOrEmpty()
            textWidth = measureTextWidth(binding.tvMessage)

            // Formats as HH:mm with the shared formatter; a null sent date leaves the time empty.
            binding.tvTime.text = data.message.sent?.let {
                timeFormat.format(it)
            }

            binding.iconRead.setImageResource(
                when (data.message.status) {
                    Communication.Status.PREPARATION -> R.drawable.ic_chat_schedule
                    Communication.Status.IN_PROGRESS -> R.drawable.ic_chat_done
                    // ON_HOLD and COMPLETED share the double-check icon; any status not listed,
                    // including null, gets the error icon.
                    Communication.Status.ON_HOLD,
                    Communication.Status.COMPLETED -> R.drawable.ic_done_all
                    else -> R.drawable.ic_chat_error    //other statuses
                }
            )

            // The reply card is added before the attachments so it becomes the first child and
            // takes the top background. bindWidth runs last because it needs both widths.
            bindReplyLayout()
            bindAttachments()
            bindWidth()

            binding.layoutRepliesAndAttachments.apply {
                visibility =
                    if (binding.layoutRepliesAndAttachments.childCount > 0) View.VISIBLE else View.GONE
                // When there is message text, a divider is also drawn after the last card; without
                // text, dividers appear only between cards.
                showDividers = if (binding.tvMessage.text.isNullOrEmpty()) {
                    LinearLayout.SHOW_DIVIDER_MIDDLE
                } else {
                    LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
                }
            }
            // The observer was removed earlier in this bind, so it is registered once per bind
            // with the current owner.
            lifecycleOwner?.let {
                highlightedMessage.observe(it, highlightObserver)
            }
        }

        private fun bindReplyLayout() {
            // No reply means no card. A null or other author type falls through to the
            // unknown-sender string.
            val reply = item.reply ?: return
            val author = item.replyAuthor

            // Reuses a cached card when there is one. A newly inflated card is tagged so
            // clearRepliesAndAttachments can send it back to this stack.
            val replyCard = if (replayLayoutsCache.isEmpty()) {
                ItemChatOutgoingMessageReplyBinding.inflate(
                    LayoutInflater.from(binding.layoutRepliesAndAttachments.context),
                    binding.layoutRepliesAndAttachments,
                    false
                ).apply {
                    root.tag = REPLY_VIEW
                }
            } else {
                ItemChatOutgoingMessageReplyBinding.bind(replayLayoutsCache.pop())
            }

            with(replyCard) {
                // Reads item.reply at click time, so a recycled card calls back with the reply of
                // the row it is bound to now.
                root.setOnClickListener { item.reply?.let(onReplyClick) }
                root.setBackgroundResource(
                    if (binding.layoutRepliesAndAttachments.childCount == 0) {
                        R.drawable.bckg_outgoing_message_item_top
                    } else {
                        R.drawable.bckg_outgoing_message_item_middle
                    }
                )
                replyTitle.text = when (author) {
                    is Patient -> itemView.context.getString(R.string.online_doc_chat_sender_you)
                    is Practitioner -> author.fullName()
                    else -> itemView.context.getString(R.string.online_doc_chat_unknown_sender)
                }
                // Subtitle fallback order: the first non-empty text payload, then the first
                // non-empty attachment title, then "-".
                replySubtitle.text =
                    reply.payload?.firstOrNull { !it.contentString.isNullOrEmpty() }?.contentString
                        ?: reply.payload?.firstOrNull { !it.contentAttachment?.title.isNullOrEmpty() }?.contentAttachment?.title
                        ?: "-"

                replayAttachment.visibility =
                    if (reply.payload?.any { it.contentAttachment != null } == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            binding.layoutRepliesAndAttachments.addView(replyCard.root)
            replyWidth = max(replyWidth, measureReplyWidth(replyCard))
        }

        /**
         * Icon width, plus an 8 dp gap only when that width is positive, plus the wider of title
         * and subtitle. For example, with an icon of 48 px, a gap G, a 100 px title and a 120 px
         * subtitle, the result is 48 + G + 120.
         */
        private fun measureReplyWidth(binding: ItemChatOutgoingMessageReplyBinding): Float =
            with(binding) {
                (if (replayAttachment.visible) replayAttachment.layoutParams.width else 0).let {
                    it + (if (it > 0) dpToPx(root.resources, 8f) else 0f) +
                            max(
                                measureTextWidth(replyTitle),
                                measureTextWidth(replySubtitle)
                            )
                }
            }

        private fun bindAttachments() {
            // Makes one card per payload that carries an attachment; text-only payloads are
            // skipped.
            item.message.payload?.forEach { payload ->
                val attachment = payload.contentAttachment ?: return@forEach

                val attachmentLayout = if (attachmentLayoutsCache.isEmpty()) {
                    ItemChatOutgoingMessageAttachmentBinding.inflate(
                        LayoutInflater.from(binding.layoutRepliesAndAttachments.context),
                        binding.layoutRepliesAndAttachments,
                        false
                    ).apply {
                        root.tag = ATTACHMENT_VIEW
                    }
                } else {
                    ItemChatOutgoingMessageAttachmentBinding.bind(attachmentLayoutsCache.pop())
                }

                with(attachmentLayout) {
                    root.setOnClickListener {
                        // When the message has no sent date, the click reports the current time.
                        onAttachmentClick.invoke(attachment, item.message.sent ?: Date())
                    }
                    root.setBackgroundResource(
                        if (binding.layoutRepliesAndAttachments.childCount == 0) {
                            R.drawable.bckg_outgoing_message_item_top
                        } else {
                            R.drawable.bckg_outgoing_message_item_middle
                        }
                    )
                    attachmentTitle.text = attachment.title
                    val shortType = attachment.contentTypeShort?.uppercase()
                    val size = attachment.formattedSize(root.context)
                    // Joins both parts when both are present, for example "1 MB・PDF". When only
                    // one is present it is shown alone, and when both are missing the subtitle is
                    // null.
                    attachmentSubtitle.text = if (size.isNullOrEmpty() || shortType.isNullOrEmpty()) {
                        if (size.isNullOrEmpty()) shortType else size
                    } else {
                        "$size・$shortType"
                    }
                }
                binding.layoutRepliesAndAttachments.addView(attachmentLayout.root)
                attachmentWidth =
                    max(attachmentWidth, measureAttachmentWidth(attachmentLayout))
            }
        }

        private fun measureAttachmentWidth(binding: ItemChatOutgoingMessageAttachmentBinding) =
            binding.run {
                // Same shape as measureReplyWidth, except the 8 dp gap is always added here.
                attachmentIcon.layoutParams.width + dpToPx(root.resources, 8f) +
                        max(
                            measureTextWidth(attachmentTitle),
                            measureTextWidth(attachmentSubtitle)
                        )
            }

        /**
         * With no cards, the text wraps. With cards but no text, the card column wraps. Otherwise
         * the wider part wraps and the other fills: text 200 with reply 300 gives a wrapping
         * column and a filling text, while text 300 with attachment 150 gives a filling column and
         * wrapping text.
         */
        private fun bindWidth() {
            if (replyWidth == 0f && attachmentWidth == 0f) {
                binding.tvMessage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                if (textWidth == 0f) {
                    binding.layoutRepliesAndAttachments.layoutParams.width =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    if (replyWidth > textWidth || attachmentWidth > textWidth) {
                        binding.layoutRepliesAndAttachments.layoutParams.width =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.tvMessage.layoutParams.width =
                            ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        binding.layoutRepliesAndAttachments.layoutParams.width =
                            ViewGroup.LayoutParams.MATCH_PARENT
                        binding.tvMessage.layoutParams.width =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
            // The layout params were changed in place, so a new layout pass is requested on both
            // views.
            binding.tvMessage.requestLayout()
            binding.layoutRepliesAndAttachments.requestLayout()
        }

        fun clearRepliesAndAttachments() {
            if (binding.layoutRepliesAndAttachments.childCount > 0) {
                // Always removes the child at index 0, childCount times, so the list shrinks in
                // step. Each removed view goes to the stack named by its tag, and untagged views
                // are dropped.
                repeat(binding.layoutRepliesAndAttachments.childCount) {
                    binding.layoutRepliesAndAttachments[0].let { v ->
                        binding.layoutRepliesAndAttachments.removeView(v)
                        when (v?.tag) {
                            REPLY_VIEW -> replayLayoutsCache.push(v)
                            ATTACHMENT_VIEW -> attachmentLayoutsCache.push(v)
                        }
                    }
                }
            }
        }

        fun clearObservers() {
            // Paired with the observe call in bind; removing an observer that is not registered
            // has no effect.
            highlightedMessage.removeObserver(highlightObserver)
        }

        // Width of the text as drawn with the view's paint, 0 for empty text
        private fun measureTextWidth(textView: TextView): Float =
            if (textView.text.isNullOrEmpty()) {
                0f
            } else {
                textView.paint.measureText(textView.text.toString())
            }
    }

    companion object {
        /**
         * Tags on card roots that tell clearRepliesAndAttachments which stack each view goes back
         * to.
         */
        private const val ATTACHMENT_VIEW = "attachment_view"
        private const val REPLY_VIEW = "reply_view"
        /**
         * One formatter in the companion, shared by all holders and used from bind.
         */
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    }
}
