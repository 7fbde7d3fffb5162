/*
 * Shows a flat list of cycles, with each row filled in by CycleHolder.binding from the item at its
 * position. Rows show the start date, the duration and the menstruation duration, and both
 * duration texts turn red when the cycle's durationExceed is true. A click reports the cycle last
 * bound to that holder.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiWCCycleBinding
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.StringUtils

class CyclesAdapter : BaseAdapter<Cycle, CyclesAdapter.CycleHolder>() {

    var onItemClickListener: ((Cycle) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CycleHolder {
        return CycleHolder(LiWCCycleBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: CycleHolder, position: Int) {
        // binding here is the holder's bind method, which takes the item at this position from
        // BaseAdapter.get.
        holder.binding(get(position))
    }

    inner class CycleHolder(val binding: LiWCCycleBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so that the click listener set once in init reports whichever cycle is bound after
         * recycling.
         */
        var cycle: Cycle? = null

        init {
            binding.root.setOnClickListener {
                // Clicks are ignored if no listener is set or no cycle has been bound.
                onItemClickListener?.let { listener ->
                    cycle?.let { c -> listener.invoke(c) }
                }
            }
        }

        fun binding(cycle: Cycle?) = binding.run {
            this@CycleHolder.cycle = cycle

            textViewStartDate.text = StringUtils.formatDate(cycle?.startDate)
            // A null cycle or a null duration is shown as "0".
            textViewDuration.text = (cycle?.duration ?: 0).toString()
            textViewDuration.setTextColor(getDurationColor(cycle))
            textViewDurationDesc.setTextColor(getDurationColor(cycle))
            textViewMenstruationDuration.text = (cycle?.menstruationDuration ?: 0).toString()
        }

        /**
         * Red only when durationExceed is exactly true; false, null or a null cycle all give
         * secondaryText.
         */
        @ColorInt
        private fun getDurationColor(cycle: Cycle?) = binding.root.context.getColor(
            if (cycle?.durationExceed == true) R.color.red else R.color.secondaryText
        )
    }
}
