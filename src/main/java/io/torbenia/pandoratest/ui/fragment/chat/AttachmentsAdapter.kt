/*
 * Lists chat attachments, showing each file name and a details line built from the size and the
 * uppercased content type. Each holder remembers the attachment it last bound. Its one click
 * listener forwards that attachment to the adapter-wide callback.
 */
package io.torbenia.pandoratest.ui.fragment.chat

import android.view.ViewGroup
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ItemChatInputMessageAttachmentBinding
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.formatFileSize
import androidx.recyclerview.widget.RecyclerView

class AttachmentsAdapter : BaseAdapter<Attachment, AttachmentsAdapter.AttachmentHolder>() {

    /**
     * The listener is read at click time, so setting it later still reaches existing holders.
     */
    var attachmentClickListener: ((Attachment) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder {
        val binding = ItemChatInputMessageAttachmentBinding.inflate(getLayoutInflater(parent), parent, false)
        return AttachmentHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class AttachmentHolder(val binding: ItemChatInputMessageAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, so clicks before then are ignored.
         */
        private var attachment: Attachment? = null

        init {
            // Set once per holder, not in bind, because holders are reused across positions.
            binding.root.setOnClickListener {
                attachment?.let {
                    attachmentClickListener?.invoke(it)
                }
            }
        }

        fun bind(attachment: Attachment) {
            this.attachment = attachment
            binding.apply {
                textViewTitle.text = attachment.fileName
                textViewDetails.text = root.resources.getString(R.string.pattern_pregnancy_attachment_details,
                        formatFileSize(attachment.size ?: 0L, "\u0411\u0410\u0419\u0422", "\u041a\u0411", "\u041c\u0411"),
                        attachment.contentType.uppercase()
                )
            }
        }
    }

}
