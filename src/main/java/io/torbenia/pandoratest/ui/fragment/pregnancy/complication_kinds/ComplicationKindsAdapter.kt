/*
 * Shows complication kinds as checkable text rows and tracks which ones the user has picked, in a
 * set kept apart from the list items. Callers seed that set with setSelectedComplicationKinds.
 * Each holder reads and edits it on click. getSelectedComplicationKinds hands back a snapshot for
 * the caller to read once the user is done.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.complication_kinds

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.databinding.LiPregnancyComplicationKindBinding
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class ComplicationKindsAdapter :
    BaseAdapter<ComplicationKind, ComplicationKindsAdapter.ComplicationKindHolder>() {

    /**
     * A set, so seeding with duplicates stores each kind once. Matching a row's kind against this
     * set relies on ComplicationKind's equals and hashCode.
     */
    private val selectedComplicationKinds = mutableSetOf<ComplicationKind>()

    /**
     * Replaces the selection rather than merging into it, and null just clears it. A full refresh
     * is needed because the check state of any visible row may have changed.
     */
    fun setSelectedComplicationKinds(complicationKinds: Collection<ComplicationKind>?) {
        selectedComplicationKinds.clear()
        complicationKinds?.let(selectedComplicationKinds::addAll)
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so later toggles don't change the list already handed out. mutableSetOf
     * keeps insertion order, so kinds come back in the order they were picked.
     */
    fun getSelectedComplicationKinds(): List<ComplicationKind> =
        selectedComplicationKinds.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplicationKindHolder =
        ComplicationKindHolder(
            LiPregnancyComplicationKindBinding.inflate(
                getLayoutInflater(parent),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ComplicationKindHolder, position: Int) {
        holder.bindComplicationKind(get(position))
    }

    inner class ComplicationKindHolder(val binding: LiPregnancyComplicationKindBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, and the click handler ignores clicks while it is null.
         */
        private var complicationKind: ComplicationKind? = null

        init {
            val textView = binding.textView
            // Toggles the bound kind in the shared selection
            textView.setOnClickListener {
                complicationKind?.let {
                    if (isComplicationKindSelected()) {
                        selectedComplicationKinds.remove(it)
                    } else {
                        selectedComplicationKinds.add(it)
                    }
                    // Re-reads the set instead of flipping the flag, so the row always shows what
                    // the set holds.
                    textView.isChecked = isComplicationKindSelected()
                }
            }
        }

        private fun isComplicationKindSelected() =
            complicationKind?.let { selectedComplicationKinds.contains(it) } == true

        /**
         * Holders are reused, so both the text and the check state are overwritten on every bind.
         * A null kind leaves the text empty and the row unchecked.
         */
        fun bindComplicationKind(complicationKind: ComplicationKind?) {
            this.complicationKind = complicationKind

            val textView = binding.textView
            textView.text = complicationKind?.title
            textView.isChecked = isComplicationKindSelected()
        }
    }
}
