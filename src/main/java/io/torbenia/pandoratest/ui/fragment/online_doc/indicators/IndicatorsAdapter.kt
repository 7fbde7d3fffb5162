/*
 * Recycler adapter that renders one row per health-book type, with each row's measurements, target
 * and scroll position kept in maps keyed by type. Callers push data per type through
 * setIndicatorValues, which redraws only the matching row. Holders read those maps at bind time.
 * Each row's indicator view reports its scroll position back into the shared map, so a recycled
 * holder restores the right position for whatever type it binds next.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicators

import android.view.ViewGroup
import io.torbenia.pandoratest.databinding.LiOnlineDocIndicatorBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.view.IndicatorView
import androidx.recyclerview.widget.RecyclerView

class IndicatorsAdapter : BaseAdapter<HealthBookType, IndicatorsAdapter.IndicatorHolder>() {
    /**
     * Kept across rebinds and looked up by type in onBindViewHolder; a type with no entry binds as
     * null measurements.
     */
    private val values = mutableMapOf<HealthBookType, List<HealthBookItem>>()
    /**
     * A missing key means "no target", so the holder receives null for that type.
     */
    private val target = mutableMapOf<HealthBookType, HealthBookTarget>()
    /**
     * Last position reported by each row's indicator view; a type never scrolled has no entry and
     * binds as null.
     */
    private val selectedPositions = mutableMapOf<HealthBookType, Int>()

    var loadMoreListener: ((HealthBookType) -> Unit)? = null
    var indicatorClickListener: ((HealthBookType) -> Unit)? = null

    /**
     * Data is stored even when the type is not in the current items, so it shows once the type is
     * added; only a present type triggers a redraw.
     */
    fun setIndicatorValues(type: HealthBookType, target: HealthBookTarget?, list: List<HealthBookItem>) {
        this.values[type] = list
        if (target == null) {
            this.target.remove(type)
        } else {
            this.target[type] = target
        }

        // For items [A, B, C] and type C this gives 2 and redraws row 2; an absent type gives -1
        // and nothing is redrawn.
        val index = items.indexOfFirst { it == type }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorHolder {
        return IndicatorHolder(LiOnlineDocIndicatorBinding.inflate(
            getLayoutInflater(parent),
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: IndicatorHolder, position: Int) {
        // get returns a nullable value here, and the !! throws if no type sits at this position.
        val type = get(position)!!
        holder.bind(type, target[type], values[type], selectedPositions[type])
    }

    /**
     * Inner so the holder can reach the adapter's click listener and selectedPositions map.
     */
    inner class IndicatorHolder(val binding: LiOnlineDocIndicatorBinding) : RecyclerView.ViewHolder(binding.root) {
        private var type: HealthBookType? = null
        private var target: HealthBookTarget? = null
        private val values = mutableListOf<HealthBookItem>()


        /**
         * Listeners are set once per holder and read the type at click time, so they follow
         * whichever type was bound most recently.
         */
        init {
            binding.indicatorView.setOnClickListener {
                type?.let { type ->
                    indicatorClickListener?.invoke(type)
                }
            }
            // Stores the position under the type currently at this holder's adapter position, not
            // under the holder's cached type.
            binding.indicatorView.positionChangeListener = { position ->
                selectedPositions[get(adapterPosition)] = position
            }
        }

        fun bind(type: HealthBookType, target: HealthBookTarget?, measurements: List<HealthBookItem>?, firstPosition: Int?) {
            this.type = type
            this.target = target
            // Cleared first so a recycled holder does not keep the previous type's items.
            this.values.clear()
            measurements?.let { this.values.addAll(it) }

            binding.indicatorView.apply {
                setType(type)
                setTarget(target)
                setValues(measurements)
                // A null firstPosition is passed through for types that never reported a position.
                setFirstPosition(firstPosition)
            }
        }
    }
}
