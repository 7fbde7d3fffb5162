/*
 * Shows a paged line graph of health-book measurements, seven at a time, with a header for the
 * measurement type and its target value. setValues sorts the items by date and resets the window.
 * setFirstPosition moves the window, refreshes the paging buttons and the graph, and notifies the
 * position and load-more listeners. setType and setTarget supply the Y range, the target lines and
 * the target header text, and a target from setTarget is kept over the type's defaults. The
 * values, targets and window state are held in this view, and each setter rebinds the parts it
 * changes.
 */
package io.torbenia.pandoratest.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ViewMeasurementsGraphBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.fragment.online_doc.getTitle
import io.torbenia.pandoratest.ui.fragment.online_doc.getUnit
import io.torbenia.pandoratest.ui.view.graph.GraphView2
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max

class IndicatorView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as the root attaches the layout's views to this view, so bind(this)
     * finds them among its children.
     */
    private val binding: ViewMeasurementsGraphBinding = run {
        inflate(context, R.layout.view_measurements_graph, this)
        ViewMeasurementsGraphBinding.bind(this)
    }

    private val undefinedPosition = -1
    private val pageSize = 7
    private var target: HealthBookTarget? = null
    private var type: HealthBookType? = null
    /**
     * Y range from the current type. It stays null until setType, and until then realMaxY and
     * realMinY fall back to the defaults of 0 and 100.
     */
    private var absoluteMaxY: Float? = null
    private var absoluteMinY: Float? = null
    private val realMaxY: Float get() = absoluteMaxY ?: defaultMaxY
    private val realMinY: Float get() = absoluteMinY ?: defaultMinY
    private var defaultMinY: Float = 0f
    private val defaultMaxY: Float = 100f
    private var decimalFormat: DecimalFormat? = null
    private var unit: String? = null

    var positionChangeListener: ((Int) -> Unit)? = null
    var loadMoreListener: (() -> Unit)? = null

    private val labelFormat = SimpleDateFormat("d/MM\nHH:mm", Locale.getDefault())
    private val values: MutableList<HealthBookItem> = ArrayList()
    private val targets: MutableList<Float> = ArrayList()
    /**
     * Offset of the window's newest item, counted back from the newest value, or -1 when there are
     * no values.
     */
    private var firstPosition = undefinedPosition
    /**
     * With 10 values and no prior position this gives 6, which shows the newest seven (indices 3
     * to 9). With 5 values it gives 4, which shows all of them.
     */
    private val initialFirstPosition: Int
        get() {
            return when {
                values.isEmpty() -> undefinedPosition
                values.size > pageSize -> {
                    if (firstPosition == undefinedPosition) pageSize - 1
                    else firstPosition
                }
                else -> values.size - 1
            }
        }

    // firstPosition is counted from the newest item; values are sorted oldest first
    private val fromPosition: Int get() = values.size - firstPosition - 1
    /**
     * The upper bound is exclusive and capped at the list size, so the last page may hold fewer
     * than seven items.
     */
    private val toPosition: Int get() = minOf(values.size, fromPosition + pageSize)

    /**
     * Next is enabled while newer items lie past the window, and previous while older items lie
     * before it.
     */
    private val hasNext: Boolean get() = values.size > toPosition
    private val hasPrevious: Boolean get() = fromPosition > 0

    /**
     * Series take their colour by index, so pressure draws systolic and diastolic in different
     * colours.
     */
    private val colors = listOf(
        ContextCompat.getColor(context, R.color.colorAccent),
        ContextCompat.getColor(context, R.color.no_verified),
    )

    private fun bindTargets() {
        binding.graphView.apply {
            setTargets(targets)
            postInvalidate()
        }
    }

    private fun bindYBoundaries() {
        binding.graphView.apply {
            // Pads the range by 5 on each side without going below zero, so a type range of 40 to
            // 180 is shown as 35 to 185.
            val delta = 5f
            setMinY(max(0f, realMinY - delta))
            setMaxY(delta + realMaxY)
            postInvalidate()
        }
    }

    private fun setGraphValues() {
        // The Y bounds are applied before the new series are set, and visibility is updated last.
        bindYBoundaries()
        binding.graphView.apply {
            this@IndicatorView.values.let {
                val graphs = buildValues().mapIndexed { index, values ->
                    GraphView2.Graph(colors[index % colors.size], values)
                }
                setGraphs(graphs)
                postInvalidate()
            }
        }

        bindData()
    }

    private fun bindData() {
        // The graph becomes INVISIBLE rather than GONE, so it keeps its space while the empty text
        // shows.
        binding.graphView.visibility = when (values.isNotEmpty()) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }

        binding.textViewEmpty.visibility = when (values.isNotEmpty()) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    init {
        binding.apply {
            graphView.apply {
                boundaryAdapter = { value -> value.toInt().toString() }
                // Graph positions are relative to the window, so fromPosition is added to index
                // into the sorted values.
                labelAdapter = { position, _ ->
                    val absoluteIndex = fromPosition + position
                    labelFormat.format(values[absoluteIndex].date)
                }
            }
            // Next lowers the offset toward newer items, and previous raises it toward older ones.
            imageViewNext.setOnClickListener {
                setFirstPosition(firstPosition - 1)
            }

            imageViewPrevious.setOnClickListener {
                setFirstPosition(firstPosition + 1)
            }
        }
    }

    fun setValues(values: List<HealthBookItem>?) {
        this.values.clear()
        if (!values.isNullOrEmpty()) {
            // The values are sorted oldest first and copied into this view's own list, so later
            // changes to the caller's list are not seen.
            this.values.addAll(values.sortedBy { it.date })
        }
        setFirstPosition(initialFirstPosition)
    }

    fun setFirstPosition(firstPosition: Int?) {
        // Null means the default window. The result is capped at the last index, so with 10 values
        // the offset is at most 9 and fromPosition stays at least 0.
        this.firstPosition = minOf(firstPosition ?: initialFirstPosition, values.size - 1)
        bindMore()
        setGraphValues()
        // The callback is skipped only when an explicit -1 is passed, as setValues does for an
        // empty list.
        if (firstPosition == null || firstPosition != undefinedPosition) {
            positionChangeListener?.invoke(this.firstPosition)
        }
        // Asks for more data once fewer than six older items come before the window. With 20
        // values, offset 14 gives a fromPosition of 5 and triggers it.
        if (values.isNotEmpty() && this.firstPosition > values.size - pageSize) {
            loadMoreListener?.invoke()
        }
    }

    fun setType(type: HealthBookType) {
        this.type = type
        bindType()
    }

    private fun bindType() {
        setTitle(type?.let { it.getTitle(context) })
        setBoundaries(type?.min ?: defaultMinY, type?.max ?: defaultMaxY)
        // The type's defaults fill the targets only when none are set, so a target passed earlier
        // to setTarget is kept.
        if (targets.isEmpty()) {
            setTargets(
                listOf(type?.targetMin ?: 0f, type?.targetMax ?: 0f)
            )
        }
        setUnit(type?.let { it.getUnit(context) })
        type?.let {
            setDecimalFormat(it.format)
        }
    }

    fun setTarget(target: HealthBookTarget?) {
        this.target = target
        // A null target leaves the current target lines unchanged.
        target?.let { current ->
            setTargets(getTargets(current))
        }
    }

    private fun setTitle(title: String?) {
        binding.textHeader.text = title
    }

    private fun setBoundaries(min: Float, max: Float) {
        absoluteMaxY = max
        absoluteMinY = min

        bindYBoundaries()
    }

    private fun setTargets(targets: List<Float>) {
        this.targets.clear()
        this.targets.addAll(targets)

        bindTargetHeader()
        bindTargets()
    }

    private fun setUnit(unit: String?) {
        this.unit = unit
        bindTargetHeader()
    }

    private fun setDecimalFormat(decimalFormat: DecimalFormat?) {
        this.decimalFormat = decimalFormat
        bindTargetHeader()
        invalidate()
    }

    private fun buildValues(): List<List<Float>> {
        if (values.isEmpty()) {
            return emptyList()
        }

        // Only the visible window is turned into series.
        val items = values.subList(fromPosition, toPosition)

        if (type == HealthBookType.PRESSURE) {

            // Missing readings are drawn as 0.
            val systolic = items.map { it.systolic?.toFloat() ?: 0f }
            val diastolic = items.map { it.diastolic?.toFloat() ?: 0f }
            return listOf(systolic, diastolic)
        } else {
            return listOf(
                items.map { it.value ?: 0f }
            )
        }
    }

    private fun bindMore() {
        binding.imageViewNext.apply {
            isEnabled = hasNext
        }
        binding.imageViewPrevious.apply {
            isEnabled = hasPrevious
        }
    }

    private fun bindTargetHeader() {
        binding.textMeta.text = resources.getString(
            R.string.pattern_target_value, getTargetValue()
        )
    }

    private fun getFormatted(value: Float): String =
        decimalFormat?.format(value) ?: value.toString()

    private fun getTargetValue(): String {
        if (targets.isEmpty()) {
            // The header shows the lowercased no-selection text when there is no target.
            return resources.getString(R.string.no_selection).lowercase()
        }

        if (targets.size > 1) {
            // Two targets are joined with a slash, for example 120/80, followed by the unit.
            return targets.joinToString("/") { getFormatted(it) } + " " + unit
        }

        return getFormatted(targets.first()) + " " + unit
    }

    private fun getTargets(target: HealthBookTarget): List<Float> {
        val systolic = target.systolic
        val diastolic = target.diastolic

        // A pressure target needs both numbers. If either is missing it falls back to the single
        // value, and then to no target.
        if (target.type == HealthBookType.PRESSURE && systolic != null && diastolic != null) {
            return listOf(systolic.toFloat(), diastolic.toFloat())
        }

        target.value?.let {
            return listOf(it)
        }

        return emptyList()
    }
}
