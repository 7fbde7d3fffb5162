/*
 * Shows a paged line graph of health-book measurements, seven at a time, under a header that names
 * the type and its target. setValues stores the list reversed and picks a page position.
 * setFirstPosition moves the page and redraws the series, the buttons and the empty state, while
 * setType and setTarget redraw only the header, the Y range and the target lines. firstPosition
 * counts from the end of the stored list, so the page starts at size - firstPosition - 1, and
 * every derived getter reads both the list and this field.
 */
package io.torbenia.pandoratest.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ViewMeasurementsGraphBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.view.graph.GraphView2
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class MeasurementsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The newline in the pattern puts the day and month above the time in each label.
     */
    private val labelFormat = SimpleDateFormat("d/MM\nHH:mm", Locale.getDefault())
    private val defaultMaxY = 100f
    private val defaultMinY = 0f
    /**
     * Means "no page"; it is used for an empty list and before any page has been chosen.
     */
    private val undefinedPosition = -1

    private var type: HealthBookType? = null
    private var target: HealthBookTarget? = null
    private val binding: ViewMeasurementsGraphBinding
    private val measurements = mutableListOf<HealthBookItem>()
    /**
     * Index counted from the end of measurements; with 10 items, 6 shows stored items 3..9 and 9
     * shows items 0..6.
     */
    private var firstPosition: Int = undefinedPosition
    private val pageSize = 7
    /**
     * Series colours cycle by series index; for pressure, systolic gets the accent colour and
     * diastolic the second colour.
     */
    private val colors: List<Int> = listOf(
            ContextCompat.getColor(context, R.color.colorAccent),
            ContextCompat.getColor(context, R.color.no_verified)
    )

    var positionChangeListener: ((HealthBookType, Int) -> Unit)? = null
    /**
     * Called once a type is set, whenever the page starts within the first six stored items, which
     * are the last six passed to setValues.
     */
    var loadMoreListener: ((HealthBookType) -> Unit)? = null

    init {
        inflate(context, R.layout.view_measurements_graph, this)
        binding = ViewMeasurementsGraphBinding.bind(this)

        binding.graphView.run {
            boundaryAdapter = { value -> value.toInt().toString() }
            // The index is relative to the visible page, so it is offset by fromPosition to reach
            // the item in measurements.
            labelAdapter = { index, _ -> labelFormat.format(measurements[this@MeasurementsView.fromPosition + index].date) }
        }

        // Next lowers firstPosition, moving the page toward the end of the stored list, and
        // previous raises it toward the start; bindMore disables a button when its direction has
        // no more items.
        binding.imageViewNext.setOnClickListener { setFirstPosition(this@MeasurementsView.firstPosition - 1) }
        binding.imageViewPrevious.setOnClickListener { setFirstPosition(this@MeasurementsView.firstPosition + 1) }
    }

    fun setType(type: HealthBookType) {
        this.type = type
        // The series are not rebuilt here; they change only on the next setValues or
        // setFirstPosition.
        bindHeader()
        setupGraph()
    }

    fun setTarget(target: HealthBookTarget?) {
        this.target = target
        bindHeader()
        setupGraph()
    }

    private fun bindHeader() {
        binding.run {
            textHeader.text = getTitle(type)
            textMeta.text = resources.getString(R.string.pattern_target_value, getTargetValue(target))
        }
    }

    private fun setupGraph() {
        setupYBoundaries()
        binding.graphView.run {
            setTargets(target?.let { getTargets(it) } ?: emptyList())
            postInvalidate()
        }
    }

    private fun setupYBoundaries() {
        // Pads the Y range by 5 on each side and keeps the lower bound at 0 or above; with no type
        // set, the range is 0 to 105.
        val delta = 5f

        binding.graphView.run {
            setMinY(max(defaultMinY, this@MeasurementsView.realMinY - delta))
            setMaxY(this@MeasurementsView.realMaxY + delta)
        }
    }

    private fun setGraphValues() {
        setupYBoundaries()

        binding.graphView.run {
            // Pressure gives two series and every other type gives one.
            setGraphs(buildValues().mapIndexed { index, list ->
                GraphView2.Graph(colors[index % colors.size], list)
            })

            postInvalidate()
        }

        bindData()
    }

    private fun bindData() {
        binding.run {
            // isInvisible keeps the graph's layout space while the empty text is shown.
            graphView.isInvisible = measurements.isEmpty()
            textViewEmpty.isVisible = measurements.isEmpty()
        }
    }

    fun setValues(values: List<HealthBookItem>?) {
        measurements.clear()
        // A null list leaves measurements empty; reversing here is what the end-relative position
        // arithmetic relies on.
        values?.reversed()?.let { measurements.addAll(it) }
        // initialFirstPosition reads the current firstPosition, so with more than pageSize items a
        // page already chosen is kept, then clamped to the new size.
        setFirstPosition(initialFirstPosition)
    }

    fun setFirstPosition(firstPosition: Int?) {
        // The position is clamped only from above, to the first stored item; null means
        // initialFirstPosition, and on an empty list both sides are -1.
        this.firstPosition = min(firstPosition ?: initialFirstPosition, measurements.size - 1)
        bindMore()
        setGraphValues()

        type?.let {
            // The test uses the argument, not the clamped field, so a null argument is reported
            // even when it resolved to -1, and an out-of-range one is reported as its clamped
            // value.
            if (firstPosition == null || firstPosition != undefinedPosition) {
                // The undefined position is not reported to the listener
                positionChangeListener?.invoke(it, this.firstPosition)
            }

            // With 10 items, the first page (6 > 3) already asks for more, while positions 0 to 3
            // do not.
            if (measurements.isNotEmpty() && this.firstPosition > measurements.size - pageSize) {
                loadMoreListener?.invoke(it)
            }
        }
    }

    private fun buildValues(): List<List<Float>> {
        if (measurements.isEmpty()) {
            return emptyList()
        }

        // The page holds up to pageSize items, and toPosition is exclusive.
        val values: List<HealthBookItem> = measurements.subList(fromPosition, toPosition)

        return if (type == HealthBookType.PRESSURE) {
            // Missing readings plot as 0.
            val systolics = values.map { it.systolic?.toFloat() ?: 0F }
            val diastolics = values.map { it.diastolic?.toFloat() ?: 0F }

            return listOf(systolics, diastolics)
        } else {
            listOf(values.map { it.value ?: 0F })
        }

    }

    private fun bindMore() {
        binding.run {
            imageViewNext.isEnabled = hasNext
            imageViewPrevious.isEnabled = hasPrevious
        }
    }

    private val realMaxY: Float
        get() = absoluteMaxY

    private val realMinY: Float
        get() = absoluteMinY

    private val absoluteMaxY: Float
        get() {
            type?.let {
                return getMaxValue(it)
            }
            return defaultMaxY
        }

    private val absoluteMinY: Float
        get() {
            type?.let {
                return getMinValue(it)
            }
            return defaultMinY
        }

    private val initialFirstPosition: Int
        get() = when {
            measurements.isEmpty() -> undefinedPosition
            // With more than a page of items, a chosen position is kept; otherwise pageSize - 1
            // puts the page on the last pageSize stored items.
            measurements.size > pageSize -> if (firstPosition == undefinedPosition) pageSize - 1 else firstPosition
            else -> measurements.size - 1
        }

    private val fromPosition: Int
        get() = measurements.size - firstPosition - 1

    private val toPosition: Int
        get() = min(measurements.size, fromPosition + pageSize)

    private val hasNext: Boolean
        get() = measurements.size > toPosition

    private val hasPrevious: Boolean
        get() = fromPosition > 0

    private fun getTargets(target: HealthBookTarget): List<Float> {
        val systolic = target.systolic
        val diastolic = target.diastolic

        // A pressure target draws two lines only when both sides are set; otherwise target.value
        // gives one line or none.
        return if (target.type == HealthBookType.PRESSURE && systolic != null && diastolic != null) {
            listOf(
                    systolic.toFloat(),
                    diastolic.toFloat()
            )
        } else {
            target.value?.let { listOf(it) } ?: emptyList()
        }
    }

    private fun getTargetValue(target: HealthBookTarget?): String {
        return if (target == null || !target.hasAnyTarget) {
            // This text fills the target pattern in lower case when there is no usable target.
            resources.getString(R.string.no_selection).toLowerCase(Locale.ROOT)
        } else {
            if (target.type == HealthBookType.PRESSURE) {
                // Systolic 120 and diastolic 80 give "120/80" before the unit name; a missing side
                // is left blank.
                getFormattedPressure(target) + " " + target.type.getUnitName()
            } else {
                getFormattedValue(target) + " " + target.type.getUnitName()
            }
        }
    }

    private fun getMaxValue(type: HealthBookType): Float {
        // Pressure bounds cover both readings, taking the larger of the maxima here and the
        // smaller of the minima below.
        return if (type == HealthBookType.PRESSURE) kotlin.math.max(type.maxSystolic, type.maxDiastolic).toFloat() else type.max
    }

    private fun getMinValue(type: HealthBookType): Float {
        return if (type == HealthBookType.PRESSURE) kotlin.math.min(type.minSystolic, type.minDiastolic).toFloat() else type.min
    }

    private fun getTitle(type: HealthBookType?): String {
        // The title stays empty until a type is set.
        return if (type == null) "" else resources.getString(type.getNameRes())
    }

    private fun getFormattedPressure(target: HealthBookTarget): String {
        return listOf<Int?>(target.systolic, target.diastolic).joinToString("/") { it?.toString() ?: "" }
    }

    private fun getFormattedValue(target: HealthBookTarget): String? {
        return HealthBookItem.formatValue(target.type, target.value)
    }

}
