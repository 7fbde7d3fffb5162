/*
 * Shows a list of ConceptValue items, each with its display name and a remove icon. Tapping the
 * icon passes that row's current item to removeClickListener, and the owner of the adapter decides
 * what removal does.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.edit_profile

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.databinding.LiConceptValue2Binding
import io.torbenia.pandoratest.model.ConceptValue
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.capitalize2

class ConceptsAdapter : BaseAdapter<ConceptValue, ConceptsAdapter.ConceptHolder>() {

    var removeClickListener: ((ConceptValue) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConceptHolder {
        val binding = LiConceptValue2Binding.inflate(getLayoutInflater(parent), parent, false)
        return ConceptHolder(binding)
    }

    override fun onBindViewHolder(holder: ConceptHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class ConceptHolder(val binding: LiConceptValue2Binding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the item last passed to bind. The remove listener is set once in init and reads
         * this field when tapped, so a recycled holder reports the item it shows now. A null item
         * makes a tap do nothing.
         */
        private var conceptValue: ConceptValue? = null

        init {
            binding.imageViewRemove.setOnClickListener {
                conceptValue?.let { removeClickListener?.invoke(it) }
            }
        }

        fun bind(conceptValue: ConceptValue?) {
            this.conceptValue = conceptValue
            binding.textView.text = conceptValue?.displayName?.capitalize2()
        }

    }

}
