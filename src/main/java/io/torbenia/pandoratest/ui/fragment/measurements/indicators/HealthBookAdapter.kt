/*
 * Shows one chart row per health-book type and keeps each type's target, loaded measurements, "has
 * more" flag and chart scroll position in maps keyed by type, so that state outlives recycled view
 * holders. setMeasurements stores a page and refreshes only the row for that type.
 * onBindViewHolder reads all four maps for the row's type and hands them to the holder. The holder
 * passes chart clicks and load-more requests back through the two listener properties set by the
 * owner.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.indicators

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.databinding.LiHealthBookBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class HealthBookAdapter : BaseAdapter<HealthBookType, HealthBookAdapter.MeasurementsHolder>() {

    var loadMeasurementsListener: ((HealthBookType) -> Unit)? = null
    var measurementsClickListener: ((HealthBookType) -> Unit)? = null

    /**
     * Each map is keyed by type rather than by position, so reordering items keeps every row's
     * data attached to the right chart.
     */
    private val targets = mutableMapOf<HealthBookType, HealthBookTarget>()
    private val measurements = mutableMapOf<HealthBookType, List<HealthBookItem>>()
    private val hasNewMeasurements = mutableMapOf<HealthBookType, Boolean>()
    private val positions = mutableMapOf<HealthBookType, Int>()

    /**
     * Replaces all targets but triggers no refresh, so new targets show when rows are next bound.
     */
    fun setTargets(targets: Map<HealthBookType, HealthBookTarget>) {
        this.targets.clear()
        this.targets.putAll(targets)
    }

    fun setMeasurements(type: HealthBookType, measurements: List<HealthBookItem>, hasMoreMeasurements: Boolean) {
        this.measurements[type] = measurements
        this.hasNewMeasurements[type] = hasMoreMeasurements
        // If the type is not in items, the index is -1 and no row refreshes; the data is still
        // stored and appears once that type is listed and bound.
        val index = items.indexOf(type)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeasurementsHolder {
        return MeasurementsHolder(LiHealthBookBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: MeasurementsHolder, position: Int) {
        // The !! throws if get returns null for this position.
        val type = get(position)!!
        holder.bind(
            type,
            targets[type],
            measurements[type],
            hasNewMeasurements[type] ?: false,
            if (positions.containsKey(type)) positions[type] else null
        )
    }

    inner class MeasurementsHolder(val binding: LiHealthBookBinding) : RecyclerView.ViewHolder(binding.root) {

        private var target: HealthBookTarget? = null
        private var type: HealthBookType? = null
        /**
         * Cleared on every bind so a recycled holder never keeps the previous row's items.
         */
        private val measurements = mutableListOf<HealthBookItem>()

        init {
            binding.measurementsView.setOnClickListener {
                // Clicks before the first bind are ignored because type is still null.
                measurementsClickListener?.invoke(type ?: return@setOnClickListener)
            }
            // Remembers the scroll position of each chart so it survives rebinding
            binding.measurementsView.positionChangeListener = { chartType, position ->
                positions[chartType] = position
            }
        }

        fun bind(
            type: HealthBookType,
            target: HealthBookTarget?,
            measurements: List<HealthBookItem>?,
            hasMoreMeasurements: Boolean,
            firstPosition: Int?
        ) {
            this.type = type
            this.target = target
            this.measurements.clear()
            if (measurements != null) {
                this.measurements.addAll(measurements)
            }
            binding.measurementsView.apply {
                setType(type)
                setTarget(target)
                setValues(measurements)
                setFirstPosition(firstPosition)
                // Set again on each bind, so the listener that requestLoadMore cleared comes back
                // when setMeasurements refreshes this row.
                loadMoreListener = if (hasMoreMeasurements) ::requestLoadMore else null
            }
        }

        // Detaches the listener first so only one load is requested at a time
        private fun requestLoadMore(type: HealthBookType) {
            binding.measurementsView.loadMoreListener = null
            loadMeasurementsListener?.invoke(type)
        }

    }

}
