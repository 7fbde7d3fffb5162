/*
 * Renders complications grouped under date headers for a RecyclerView, giving the grouping base
 * adapter two kinds of holder. Header rows show the group date in the user format. Item rows show
 * the complication's comment and its kind titles, hide either text view when it has nothing to
 * show, and report taps through one listener that the owner sets.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.complications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.databinding.LayoutComplicationBinding
import io.torbenia.pandoratest.databinding.LiHeaderBinding
import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.model.online_doc.complication.ComplicationKind
import io.torbenia.pandoratest.ui.adapter.BaseGroupAdapter
import java.util.Date

class ComplicationsAdapter : BaseGroupAdapter<Date, Complication>() {
    /**
     * Set by the owning screen, it receives the holder's adapter position and the complication
     * bound at the moment of the tap; while it is null, taps do nothing.
     */
    var onItemClickListener: ((position: Int, complication: Complication) -> Unit)? = null

    override fun buildHeaderHolder(parent: ViewGroup) = HeaderHolder(
        LiHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun buildItemHolder(parent: ViewGroup) = ComplicationHolder(
        LayoutComplicationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun bindHeaderHolder(holder: RecyclerView.ViewHolder, header: Date?) {
        // A holder of any other type is skipped by the safe cast instead of throwing.
        val h = holder as? HeaderHolder
        h?.bindHeader(header)
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, item: Complication?) {
        val h = holder as? ComplicationHolder
        h?.bindComplication(item)
    }

    inner class HeaderHolder(val binding: LiHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindHeader(date: Date?) {
            binding.textView.text = date?.getUserFormat()
        }
    }

    inner class ComplicationHolder(val binding: LayoutComplicationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var complication: Complication? = null

        init {
            // The listener is set once per holder and reads the complication field at tap time, so
            // a recycled holder reports whatever was bound last, and nothing is reported before
            // the first bind or after binding null.
            binding.root.setOnClickListener {
                complication?.let {
                    onItemClickListener?.invoke(
                        adapterPosition,
                        it
                    )
                }
            }
        }

        fun bindComplication(complication: Complication?) {
            this.complication = complication
            bindComment(complication?.comment)
            bindKinds(complication?.kinds)
        }

        private fun bindComment(comment: String?) {
            binding.textViewComment.apply {
                text = comment
                visibility = if (comment.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        private fun bindKinds(kinds: List<ComplicationKind>?) {
            // A kind with a null title adds an empty part, so titles A, null, B give "A. . B"; an
            // empty list gives an empty string and a null list gives null, and both hide the title
            // view.
            val kindsString = kinds?.joinToString(separator = ". ") { it.title ?: "" }
            binding.textViewTitle.apply {
                text = kindsString
                visibility = if (kindsString.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
