/*
 * Shows address suggestions in a list and bolds the parts of each address that match the current
 * query words. onQueryChanged splits the query into words and redraws every row. On bind, each
 * holder remembers its SuggestionAddress and builds a styled string from the address. A row click
 * hands the adapter position and that address to onItemClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.account.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiSuggestionAddressBinding
import io.torbenia.pandoratest.model.profile.SuggestionAddress
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class SuggestionsAdapter : BaseAdapter<SuggestionAddress, SuggestionsAdapter.SuggestionAddressHolder>() {

    /**
     * Query words used while binding. The list is refilled on each onQueryChanged call and stays
     * empty for a null query, in which case addresses show with nothing bold.
     */
    private var searchText: MutableList<String> = mutableListOf<String>()

    var onItemClickListener: ((position: Int, sA: SuggestionAddress) -> Unit)? = null


    fun onQueryChanged(query: String?) {
        searchText.clear()
        query?.split(" ")?.filterNotNullTo(searchText)
        // A full refresh is needed because the highlighting of any row may change with the query.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionAddressHolder =
        SuggestionAddressHolder(LiSuggestionAddressBinding.inflate(getLayoutInflater(parent), parent, false))

    override fun onBindViewHolder(holder: SuggestionAddressHolder, position: Int) {
        holder.bindSuggestionAddress(get(position))
    }

    inner class SuggestionAddressHolder(val binding: LiSuggestionAddressBinding) : RecyclerView.ViewHolder(binding.root) {
        private var suggestionAddress: SuggestionAddress? = null

        init {
            binding.root.setOnClickListener { v ->
                suggestionAddress?.let { sa ->
                    onItemClickListener?.invoke(adapterPosition, sa)
                }
            }
        }

        fun bindSuggestionAddress(sa: SuggestionAddress?) {
            suggestionAddress = sa
            binding.textView.text = sa?.address.orEmpty().let { text ->
                SpannableStringBuilder(text).apply {
                    // bold every query word found in the address
                    searchText.forEach { pattern ->
                        val idx = indexOf(pattern, startIndex = 0, ignoreCase = true)
                        // Only the first case-insensitive match of each word is bolded. With words
                        // ["ma"] and address "Main Mall", only "Ma" at 0..2 turns bold.
                        if (idx >= 0) {
                            setSpan(StyleSpan(Typeface.BOLD), idx, idx + pattern.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }
}
