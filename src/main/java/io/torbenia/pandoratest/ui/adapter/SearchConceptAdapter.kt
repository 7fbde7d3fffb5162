/*
 * Shows a list of ConceptValue rows in a RecyclerView, each row's display name passed to
 * StringUtils.highlightAndBoldSubstring together with the current query and the accent colour.
 * Taps on a row go to itemClickListener with the concept last bound to that row. Setting query
 * rebinds every row.
 */
package io.torbenia.pandoratest.ui.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiSearchConceptItemBinding
import io.torbenia.pandoratest.model.ConceptValue
import io.torbenia.pandoratest.util.StringUtils

class SearchConceptAdapter : BaseAdapter<ConceptValue, SearchConceptAdapter.ConceptHolder>() {

	var query: String? = null
		set(value) {
			field = value
			// The items stay the same; the full refresh makes every visible row bind again against
			// the new query.
			notifyDataSetChanged()
		}

	var itemClickListener: ((ConceptValue) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConceptHolder {
		val binding = LiSearchConceptItemBinding.inflate(getLayoutInflater(parent), parent, false)
		return ConceptHolder(binding)
	}

	override fun onBindViewHolder(holder: ConceptHolder, position: Int) {
		holder.bind(get(position), query)
	}

	inner class ConceptHolder(
			val binding: LiSearchConceptItemBinding
	) : RecyclerView.ViewHolder(binding.root) {

		/**
		 * The click listener is set once in init, so it reads this field to report whichever
		 * concept the recycled holder shows now; a null concept makes the tap do nothing.
		 */
		private var conceptValue: ConceptValue? = null
		/**
		 * The colour is resolved once per holder and reused on every bind.
		 */
		private val highlightColor = ContextCompat.getColor(binding.root.context, R.color.colorAccent)

		init {
			binding.root.setOnClickListener {
				conceptValue?.let { itemClickListener?.invoke(it) }
			}
		}

		fun bind(conceptValue: ConceptValue?, query: String?) {
			this.conceptValue = conceptValue
			with(binding) {
				textView.text = StringUtils.highlightAndBoldSubstring(conceptValue?.displayName, query, highlightColor)
			}
		}

	}

}
