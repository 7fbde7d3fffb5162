/*
 * Shows a list of diseases as rows with a remove button and keeps them ordered by display name.
 * addItem appends a non-null disease and re-sorts. Each holder reports a remove tap through
 * removeItemListener, passing its position and its bound disease, and leaves the actual removal to
 * whoever set the listener.
 */
package io.torbenia.pandoratest.ui.fragment.account.concepts.diseases

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiEditConceptBinding
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.capitalize2
import java.util.Locale

class DiseasesAdapter : BaseAdapter<Disease, DiseasesAdapter.DiseaseHolder>() {

    /**
     * Set by the owner; it receives the holder's adapter position and the disease bound to that
     * holder.
     */
    var removeItemListener: ((Int, Disease) -> Unit)? = null

    override fun addItem(item: Disease?, notify: Boolean) {
        item?.let {
            items.add(it)
            if (items.size > 1)
                // Sorts without regard to case, so "asthma" lands before "Bronchitis"; entries
                // with a null name sort first.
                items.sortBy { it.disease?.displayName?.toLowerCase(Locale.ROOT) }
            if (notify)
                notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiseaseHolder {
        val binding = LiEditConceptBinding.inflate(getLayoutInflater(parent), parent, false)
        return DiseaseHolder(binding)
    }

    override fun onBindViewHolder(holder: DiseaseHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class DiseaseHolder(val binding: LiEditConceptBinding) : RecyclerView.ViewHolder(binding.root) {

        private var disease: Disease? = null

        init {
            // The button is disabled on tap so repeated taps fire the listener only once; bind
            // re-enables it when a recycled holder shows another row.
            binding.imageViewRemove.setOnClickListener { view ->
                view.isEnabled = false
                disease?.let { item ->
                    removeItemListener?.invoke(adapterPosition, item)
                }
            }
        }

        fun bind(disease: Disease?) {
            this.disease = disease
            binding.textView.text = disease?.disease?.displayName?.capitalize2()
            binding.imageViewRemove.isEnabled = true
        }
    }
}
