/*
 * Supplies BaseGroupAdapter<Date, Complication> with a header holder for each date key and an item
 * holder for each complication, and binds them by casting the generic RecyclerView holders. Each
 * item holder keeps the complication it last bound, so a click can report that object and the
 * holder's current adapter position through onItemClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.complications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.databinding.LayoutComplicationBinding
import io.torbenia.pandoratest.databinding.LiHeaderBinding
import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.ui.adapter.BaseGroupAdapter
import java.util.Date

class ComplicationsGroupAdapter :
    BaseGroupAdapter<Date, Complication>() {

    /**
     * Set by the owner; while it is null, clicks on rows are ignored.
     */
    var onItemClickListener: ((adapterPosition: Int, item: Complication) -> Unit)? = null

    override fun buildHeaderHolder(parent: ViewGroup): HeaderHolder {
        val binding = LiHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderHolder(binding)
    }

    override fun buildItemHolder(parent: ViewGroup): ComplicationHolder {
        val binding = LayoutComplicationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComplicationHolder(binding)
    }

    /**
     * The cast returns null for a holder of another type, which is then left unbound instead of
     * throwing.
     */
    override fun bindHeaderHolder(holder: RecyclerView.ViewHolder, header: Date?) {
        (holder as? HeaderHolder)?.bindHeader(header)
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, item: Complication?) {
        (holder as? ComplicationHolder)?.bindComplication(item)
    }

    inner class ComplicationHolder(val binding: LayoutComplicationBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Last bound complication; it is null before the first bind or after binding null, and
         * then clicks do nothing.
         */
        private var complication: Complication? = null

        init {
            // The listener is attached once per holder and reads the field at click time, so a
            // recycled holder reports whatever it shows now.
            binding.root.setOnClickListener {
                // A local copy lets the mutable property be smart-cast to non-null.
                val complication = complication
                if (complication != null) {
                    // RecyclerView gives NO_POSITION (-1) here if the holder is no longer bound to
                    // a position.
                    onItemClickListener?.invoke(adapterPosition, complication)
                }
            }
        }

        fun bindComplication(complication: Complication?) {
            this.complication = complication
            bindComment(complication?.complication?.comment)
            bindKinds(complication?.kinds)
        }

        private fun bindComment(comment: String?) {
            with(binding.textViewComment) {
                text = comment
                // A null or empty comment hides the view instead of leaving a blank line.
                visibility = if (comment.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        private fun bindKinds(kinds: List<ComplicationKind>?) {
            // Titles "A", null and "B" join to "A. . B"; an empty list gives "" and a null list
            // gives null, and both hide the view.
            val title = kinds?.joinToString(separator = ". ") { it.title ?: "" }
            with(binding.textViewTitle) {
                text = title
                visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    inner class HeaderHolder(val binding: LiHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindHeader(date: Date?) {
            // A null date clears any text left from an earlier binding.
            binding.textView.text = if (date != null) date.getUserFormat() else null
        }
    }
}
