/*
 * Shows a list of Drug rows, each inflated from LiDrugBinding, and formats every name through
 * StringUtils.highlightAndBoldSubstring with the current search query and the accent colour. The
 * query lives on the adapter and every holder reads it during bind. Row taps go through the drug
 * each holder remembers to the optional itemClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.search_drug

import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiDrugBinding
import io.torbenia.pandoratest.model.Drug
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.StringUtils

class SearchDrugAdapter : BaseAdapter<Drug, SearchDrugAdapter.DrugHolder>() {
    private var query: String? = null

    var itemClickListener: ((Drug) -> Unit)? = null

    fun setQuery(query: String?) {
        this.query = query
        // A full refresh is needed because the query belongs to no item; without it the visible
        // rows would keep text formatted for the old query.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrugHolder {
        return DrugHolder(
            LiDrugBinding.inflate(
                getLayoutInflater(parent),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DrugHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class DrugHolder(val binding: LiDrugBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Resolved once per holder from the row's context, not on every bind.
         */
        private val highlightColor: Int = ContextCompat.getColor(binding.root.context, R.color.colorAccent)
        private var drug: Drug? = null

        init {
            // Set once in init but reads the drug field at tap time, so it reports whatever was
            // bound last; a row bound with null ignores taps.
            binding.root.setOnClickListener {
                drug?.let { item -> itemClickListener?.invoke(item) }
            }
        }

        fun bind(drug: Drug?) {
            this.drug = drug
            binding.apply {
                // A null drug or a null formIcon falls back to the default pill icon.
                iconType.setImageResource(drug?.formIcon ?: R.drawable.ic_pillicon)
                textName.text = StringUtils.highlightAndBoldSubstring(drug?.displayName, query, highlightColor)
                textMeta.text = drug?.formName
            }
        }
    }
}
