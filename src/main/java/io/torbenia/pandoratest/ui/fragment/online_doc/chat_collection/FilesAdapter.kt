/*
 * Supplies the header and file rows for BaseGroupAdapter through its build and bind overrides,
 * with Date headers and ChatCollectionItem rows. Each file row shows an icon, a title, an optional
 * size and an optional timestamp. Row taps and popup menu choices go to the nullable listener
 * properties, which the adapter's owner sets. Both holders are inner classes so they can share the
 * adapter's two formatters and read its listeners.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat_collection

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiHeaderBinding
import io.torbenia.pandoratest.databinding.LiOnlineDocChatCollectionFileBinding
import io.torbenia.pandoratest.ui.adapter.BaseGroupAdapter
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionItem
import io.torbenia.pandoratest.util.formatFileSize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FilesAdapter : BaseGroupAdapter<Date, ChatCollectionItem>() {

    /**
     * The "MMMM" part gives the full month name in the device locale, and the bind code lowercases
     * it with Locale.ROOT.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Each listener is optional; while one is null, the matching tap or menu choice does nothing.
     */
    var onItemClickListener: ((ChatCollectionItem) -> Unit)? = null
    var onShowInChatClickListener: ((ChatCollectionItem) -> Unit)? = null
    var onShareClickListener: ((ChatCollectionItem) -> Unit)? = null
    var onSaveToDownloadsClickListener: ((ChatCollectionItem) -> Unit)? = null
    var onSaveToSurveyClickListener: ((ChatCollectionItem) -> Unit)? = null

    override fun buildHeaderHolder(parent: ViewGroup): HeaderHolder {
        return HeaderHolder(LiHeaderBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun buildItemHolder(parent: ViewGroup): ImageHolder {
        return ImageHolder(LiOnlineDocChatCollectionFileBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun bindHeaderHolder(holder: RecyclerView.ViewHolder, header: Date?) {
        // The type check means a holder of the other kind is left unbound rather than failing a
        // cast.
        if (holder is HeaderHolder) {
            holder.bindHeader(header)
        }
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, item: ChatCollectionItem?) {
        if (holder is ImageHolder) {
            holder.bindItem(item)
        }
    }

    inner class HeaderHolder(
        private val binding: LiHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindHeader(date: Date?) {
            // A null header date sets null text, which clears any label left on a recycled view.
            binding.textView.text = date?.let { dateFormat.format(it).toLowerCase(Locale.ROOT) }
        }
    }

    inner class ImageHolder(
        private val binding: LiOnlineDocChatCollectionFileBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One menu is made per holder and anchored to the more button. Its handler returns true to
         * mark the choice as consumed, and it reads the holder's current item when clicked, so
         * rebinding needs no new menu.
         */
        private val popupMenu: PopupMenu = PopupMenu(binding.root.context, binding.imageViewMore).also { menu ->
            menu.inflate(R.menu.online_doc_chat_attachment_actions)
            menu.setOnMenuItemClickListener { menuItem ->
                onClickMenuItem(menuItem)
                true
            }
        }
        /**
         * Holds the last bound item so the click handlers set up in init act on whatever is bound
         * now; while it is null, taps and menu choices are ignored.
         */
        var item: ChatCollectionItem? = null

        init {
            binding.imageViewMore.setOnClickListener {
                popupMenu.show()
            }
            binding.root.setOnClickListener {
                item?.let {
                    onItemClickListener?.invoke(it)
                }
            }
        }

        /**
         * Every view is set on each bind because a recycled holder keeps the values from its
         * previous item.
         */
        fun bindItem(converstation: ChatCollectionItem?) {
            item = converstation
            binding.imageViewPreview.setImageResource(converstation.getDrawableRes())
            binding.textViewTitle.text = converstation?.attachment?.title
            binding.textViewSize.apply {
                // The size view is hidden when the size is unknown, but its text is still set,
                // falling back to formatFileSize(0).
                isVisible = converstation?.attachment?.size != null
                text = formatFileSize(converstation?.attachment?.size?.toLong() ?: 0)
            }
            binding.textViewDate.apply {
                val timestamp = converstation?.date
                // isGone uses GONE, so a row without a timestamp gives up the space of the date
                // line.
                isGone = timestamp == null
                text = timestamp?.let { date ->
                    context.getString(
                        R.string.pattern_online_doc_chat_attachment_timestamp,
                        dateFormat.format(date).toLowerCase(Locale.ROOT),
                        timeFormat.format(date)
                    )
                }
            }
        }

        private fun onClickMenuItem(menuItem: MenuItem) {
            item?.let { item ->
                when (menuItem.itemId) {
                    R.id.actionSaveToDownloads -> onSaveToDownloadsClickListener?.invoke(item)
                    R.id.actionSaveToSurvey -> onSaveToSurveyClickListener?.invoke(item)
                    R.id.actionShare -> onShareClickListener?.invoke(item)
                    R.id.actionShowInChat -> onShowInChatClickListener?.invoke(item)
                    else -> {}
                }
            }
        }

        // Images get their own icon; every other attachment, PDFs included, gets the generic file icon
        private fun ChatCollectionItem?.getDrawableRes(): Int {
            // A null receiver or a missing attachment matches neither check and gets the generic
            // file icon.
            return when {
                this?.attachment?.isImage() == true -> R.drawable.ic_attachment_image
                this?.attachment?.isPdf() == true -> R.drawable.ic_attach_file
                else -> R.drawable.ic_attach_file
            }
        }
    }
}
