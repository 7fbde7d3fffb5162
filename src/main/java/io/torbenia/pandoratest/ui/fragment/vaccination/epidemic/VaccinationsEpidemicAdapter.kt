/*
 * Lists epidemic vaccinations in a RecyclerView, each row showing the event title and a formatted
 * confirmation date. Rows are matched by confirmation id, not by object identity, so a vaccination
 * returned from another screen finds its existing row. addOrUpdateItem and deleteItem change
 * mItems in place and re-sort by confirmation. A row click reports the holder's currently bound
 * item through itemClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination.epidemic

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiVaccinationEpidemicBinding
import io.torbenia.pandoratest.model.vaccination.Vaccination
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.StringUtils

import java.util.Locale

class VaccinationsEpidemicAdapter : BaseAdapter<Vaccination, VaccinationsEpidemicAdapter.EpidemicItemHolder>() {

    var itemClickListener: ((Vaccination) -> Unit)? = null

    /**
     * Returns the first index whose confirmation id equals the argument's, or -1 if there is none.
     */
    private fun getPosition(vaccination: Vaccination): Int {
        mItems.forEachIndexed { index, item ->
            if (item.confirmation.id == vaccination.confirmation.id) {
                return index
            }
        }
        return -1
    }

    private fun getConfirmationDate(vaccination: Vaccination?): String? {
        // If the vaccination, its confirmation or its date is null, the result is null, and bind
        // then shows the lowercased unknown placeholder instead.
        return vaccination?.confirmation?.date?.run { StringUtils.formatDate(this) }
    }

    fun addOrUpdateItem(vaccination: Vaccination) {
        val position = getPosition(vaccination)
        if (position >= 0) {
            get(position)?.run {
                event = vaccination.event
                confirmation = vaccination.confirmation
                survey = vaccination.survey
            }
            Vaccination.sortByConfirmation(mItems)
            // The position is looked up again after sorting, because a changed confirmation can
            // move the row.
            notifyItemChanged(getPosition(vaccination))
        } else {
            mItems.add(vaccination)
            Vaccination.sortByConfirmation(mItems)
            notifyItemInserted(getPosition(vaccination))
        }
    }

    fun deleteItem(vaccination: Vaccination) {
        val position = getPosition(vaccination)
        // A vaccination with no matching confirmation id is ignored.
        if (position >= 0) {
            removeAt(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpidemicItemHolder {
        val binding = LiVaccinationEpidemicBinding.inflate(getLayoutInflater(parent), parent, false)
        return EpidemicItemHolder(binding)
    }

    override fun onBindViewHolder(epidemicItemHolder: EpidemicItemHolder, position: Int) {
        epidemicItemHolder.bind(get(position))
    }

    inner class EpidemicItemHolder(
        private val binding: LiVaccinationEpidemicBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind so the single click listener from init reports whatever item the holder
         * shows now. Before the first bind it is null, and clicks do nothing.
         */
        private var vaccination: Vaccination? = null

        init {
            itemView.setOnClickListener {
                vaccination?.let {
                    itemClickListener?.invoke(it)
                }
            }
        }

        fun bind(item: Vaccination?) {
            vaccination = item
            binding.textViewTitle.text = item?.event?.title
            binding.textViewDate.text = itemView.context.getString(
                R.string.epidemic_vaccination_date,
                getConfirmationDate(item)
                    ?: itemView.context.getString(R.string.placeholder_unknown)
                        .lowercase(Locale.getDefault())
            )
        }
    }

}
