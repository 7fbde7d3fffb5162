/*
 * Shows ConceptValue items in a RecyclerView on top of CollapsibleAdapter. Each holder inflates
 * one LiConceptValue1Binding, and binding writes the item's displayName, passed through
 * capitalize2, into its text view.
 */
package io.torbenia.pandoratest.ui.fragment.account.information_doctor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiConceptValue1Binding
import io.torbenia.pandoratest.model.ConceptValue
import io.torbenia.pandoratest.ui.adapter.CollapsibleAdapter
import io.torbenia.pandoratest.util.capitalize2

class ConceptsAdapter : CollapsibleAdapter<ConceptValue, ConceptsAdapter.ConceptHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConceptHolder {
        return ConceptHolder(
            LiConceptValue1Binding.inflate(
                getLayoutInflater(parent),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ConceptHolder, position: Int) {
        holder.bind(get(position))
    }

    class ConceptHolder(
        val binding: LiConceptValue1Binding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Accepts a null item. A null item or a null name sets null text, which clears the label,
         * so a reused holder keeps no earlier name.
         */
        fun bind(conceptValue: ConceptValue?) {
            binding.textView.text = conceptValue?.displayName?.capitalize2()
        }
    }
}
