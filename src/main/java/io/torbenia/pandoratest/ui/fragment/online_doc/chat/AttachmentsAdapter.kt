/*
 * Shows attachments in a RecyclerView, one row per item, with the file name and a details line
 * built from the formatted size and the uppercased content type. Each holder keeps the item it
 * last bound, so a tap on the row reports that item through the adapter's single click listener.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ItemChatInputMessageAttachmentBinding
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.formatFileSize

class AttachmentsAdapter : BaseAdapter<Attachment, AttachmentsAdapter.AttachmentHolder>() {

    /**
     * Read at tap time, so it can be set after holders exist; while it is null, taps do nothing.
     */
    var attachmentClickListener: ((Attachment) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder {
        return AttachmentHolder(ItemChatInputMessageAttachmentBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class AttachmentHolder(val binding: ItemChatInputMessageAttachmentBinding)
        : RecyclerView.ViewHolder(binding.root)
    {
        private var attachment: Attachment? = null

        init {
            binding.root.setOnClickListener {
                attachment?.let { item -> attachmentClickListener?.invoke(item) }
            }
        }

        fun bind(attachment: Attachment) {
            this.attachment = attachment

            with (binding) {
                textViewTitle.text = attachment.fileName
                textViewDetails.text = root.resources.getString(
                    R.string.pattern_pregnancy_attachment_details,
                    formatFileSize(attachment.size ?: 0L, "БАЙТ", "КБ", "МБ"),
                    attachment.contentType.uppercase()
                )
            }
        }
    }
}
