/*
 * Draws one or more value series as line charts with ringed dots, dashed horizontal target lines,
 * and text for the upper and lower Y limits and for each point. Callers pass data through the
 * setters, and each setter schedules a redraw. All layout happens inside onDraw. It shrinks the
 * shared graphRect step by step as it places the top limit text, the point labels, the bottom axis
 * line and the lower limit text. Only then does it derive the X and Y scale that drawTarget,
 * drawGraph and the coordinate helpers read. All series share one X scale, sized by the longest
 * series.
 */
package io.torbenia.pandoratest.ui.view.graph

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.abs
import kotlin.math.max

class GraphView2(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = spToPx(resources, labelTextSize)
        color = labelTextColor
    }
    private val boundariesTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = spToPx(resources, boundariesTextSize)
        color = boundariesTextColor
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = lineColor
        strokeWidth = 1f
    }
    private val targetLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = targetLineColor
        strokeWidth = 1f
        style = Paint.Style.STROKE
        // The dash pattern is 8 px drawn, then an 8 px gap.
        pathEffect = DashPathEffect(FloatArray(2) { 8f }, 0f)
    }
    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f
    }

    /**
     * The plot area, rebuilt on every onDraw. valueToY and positionToX read it, so it must be
     * final before any series or target is drawn.
     */
    private val graphRect = RectF()
    private var minY = 0f
    private var maxY = 100f
    private var xCount = 0
    private val targets = mutableListOf<Float>()
    private val graphs = mutableListOf<Graph>()
    /**
     * The tallest label stack in the current draw. onDraw resets it and drawLabels raises it.
     */
    private var labelHeight = 0f

    /**
     * Pixels per unit of value. For example, a 200 px tall area with minY 0 and maxY 100 gives 2.
     */
    private val yStep
        get() = graphRect.height().div(maxY - minY)
    /**
     * Splits the width into xCount + 1 gaps so points keep one gap of margin on each side. A width
     * of 300 px with 2 points gives 100, so the points sit at left + 100 and left + 200.
     */
    private val xStep
        get() = graphRect.width() / (xCount + 1)

    var labelAdapter: ((position: Int, value: Float) -> String)? = null
    var boundaryAdapter: ((value: Float) -> String)? = null
    private val boundaryTextVerticalMargin = dpToPx(resources, 2f)
    private val labelTextVerticalMargin = dpToPx(resources, 6f)
    private val labelTextFontPadding = dpToPx(resources, 2f)
    private val dotRadius = dpToPx(resources, 2f)

    fun setTargets(targets: List<Float>) {
        this.targets.clear()
        this.targets += targets
        // postInvalidate lets these setters be called from a thread other than the UI thread.
        postInvalidate()
    }

    fun setMinY(minY: Float) {
        this.minY = minY
        postInvalidate()
    }

    fun setMaxY(maxY: Float) {
        this.maxY = maxY
        postInvalidate()
    }

    fun setGraphs(graphs: List<Graph>) {
        this.graphs.clear()
        this.graphs += graphs
        // The number of X slots is the length of the longest series. An empty list gives 0, so
        // xStep becomes the full width.
        this.xCount = graphs.maxOfOrNull { it.values.size } ?: 0
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Starts below the top padding by one stroke width so the top rule is not clipped.
        val contentStartY = paddingTop.toFloat() + linePaint.strokeWidth
        val contentStartX = paddingLeft.toFloat()
        val contentEndX = canvas.width - paddingRight.toFloat()
        graphRect.top = contentStartY
        graphRect.left = contentStartX
        graphRect.right = contentEndX

        canvas.drawLine(contentStartX, contentStartY, contentEndX, contentStartY, linePaint)

        val upperBoundVOffset = contentStartY + dpToPx(resources, 2f)
        val upperBoundary = boundaryAdapter?.invoke(maxY) ?: maxY.toString()
        val ubWidth = getMultilineTextBounds(boundariesTextPaint, upperBoundary)
        ubWidth?.let {
            canvas.drawText(
                upperBoundary,
                0,
                upperBoundary.length,
                contentEndX - it.width(),
                upperBoundVOffset + it.height() + boundaryTextVerticalMargin,
                boundariesTextPaint
            )
            // Moves the plot area below the upper limit text, with one margin above it and one
            // below.
            graphRect.top += 2f * boundaryTextVerticalMargin + it.height()
        }

        graphRect.bottom = canvas.height.toFloat() - paddingBottom
        labelHeight = 0f
        // This pass uses graphRect.bottom as the label baseline before the plot bottom is known,
        // so it both draws the labels and measures labelHeight. xStep is already valid here
        // because left and right are set.
        graphs.forEach {
            drawLabels(canvas, it.values, xStep)
        }
        // Lifts the bottom above the tallest label stack and its margin.
        graphRect.bottom -= labelHeight + labelTextVerticalMargin

        canvas.drawLine(graphRect.left, graphRect.bottom, graphRect.right, graphRect.bottom, linePaint)
        // Keeps plotted values off the axis line just drawn.
        graphRect.bottom -= linePaint.strokeWidth

        val lowerBoundary = boundaryAdapter?.invoke(minY) ?: minY.toString()
        val lbWidth = getMultilineTextBounds(boundariesTextPaint, lowerBoundary)
        lbWidth?.let {
            canvas.drawText(
                lowerBoundary,
                0,
                lowerBoundary.length,
                contentEndX - it.width(),
                graphRect.bottom - boundaryTextVerticalMargin,
                boundariesTextPaint
            )
            // Lifts the bottom above the lower limit text, which sits just over the axis line.
            graphRect.bottom -= 2f * boundaryTextVerticalMargin + it.height()
        }

        // Captured only now, after graphRect is final. Reading them earlier would scale against a
        // taller area.
        val yStep = yStep
        val xStep = xStep

        targets.forEach {
            drawTarget(canvas, it, yStep)
        }
        graphs.forEach {
            drawGraph(canvas, it.color, it.values, xStep, yStep)
        }
    }

    private fun drawLabels(canvas: Canvas, values: List<Float>, xStep: Float) {
        values.forEachIndexed { index, value ->
            var verticalOffset = graphRect.bottom
            val text = labelAdapter?.invoke(index, value) ?: value.toString()
            var bottomOffset = 0f
            // Lines are drawn from the last one upward. Each sits one line height plus padding
            // above the previous, so the final line of a label lands on graphRect.bottom.
            text.split('\n').asReversed().forEach { line ->
                val bounds = getMultilineTextBounds(labelPaint, line)
                bounds?.let {
                    canvas.drawText(
                        line,
                        positionToX(index, xStep) - it.width() / 2,
                        verticalOffset,
                        labelPaint
                    )
                    verticalOffset -= it.height() + labelTextFontPadding
                    bottomOffset += it.height() + labelTextFontPadding.toInt()
                }
            }
            // Keeps the tallest stack across every point of every series.
            labelHeight = max(labelHeight, bottomOffset)
        }
    }

    private fun drawTarget(canvas: Canvas, target: Float, yStep: Float) {
        // Lifted by the stroke width so a target equal to minY is not drawn over the bottom axis
        // line.
        val y = valueToY(target, yStep) - targetLinePaint.strokeWidth
        canvas.drawLine(
            graphRect.left, y,
            graphRect.right, y,
            targetLinePaint
        )
    }

    private fun drawGraph(
        canvas: Canvas,
        color: Int,
        values: List<Float>,
        xStep: Float,
        yStep: Float
    ) {
        pathPaint.color = color
        pathPaint.style = Paint.Style.STROKE
        val dots = mutableListOf<PointF>()
        val path = Path()
        values.forEachIndexed { index, value ->
            val point = PointF(positionToX(index, xStep), valueToY(value, yStep))
            dots += point
            // The first point starts the path and each later point adds a segment. A series with a
            // single value therefore shows only its dot.
            if (index == 0) path.moveTo(point.x, point.y)
            else path.lineTo(point.x, point.y)
        }

        canvas.drawPath(path, pathPaint)
        drawDots(canvas, dots, color)
    }

    private fun drawDots(canvas: Canvas, dots: List<PointF>, color: Int) {
        // Each dot is first filled white to hide the line beneath it, then stroked as a ring in
        // the series colour.
        pathPaint.color = Color.WHITE
        pathPaint.style = Paint.Style.FILL
        dots.forEach { dot ->
            canvas.drawCircle(dot.x, dot.y, dotRadius, pathPaint)
        }
        pathPaint.color = color
        pathPaint.style = Paint.Style.STROKE
        dots.forEach { dot ->
            canvas.drawCircle(dot.x, dot.y, dotRadius, pathPaint)
        }
    }

    private fun valueToY(value: Float, yStep: Float): Float {
        // For example, with bottom 300, minY 0 and yStep 2, a value of 25 lands at y 250.
        return graphRect.bottom - abs(minY - value) * yStep
    }

    private fun positionToX(position: Int, xStep: Float): Float {
        // Position 0 sits one xStep in from the left edge, and each later position one xStep
        // further right.
        return graphRect.left + xStep + position * xStep
    }

    /**
     * One series: the colour for its line and dot rings, and the values plotted in order at X
     * positions 0, 1, 2 and so on.
     */
    data class Graph(
        val color: Int,
        val values: List<Float>
    )

    companion object {
        private const val boundariesTextSize = 10f
        private const val labelTextSize = 10f
        private val lineColor = Color.parseColor("#1E88E5")
        private val targetLineColor = Color.parseColor("#43A047")
        private val labelTextColor = Color.parseColor("#212121")
        private val boundariesTextColor = Color.parseColor("#757575")

        /**
         * Converts density-independent pixels to pixels for the current display.
         */
        fun dpToPx(resources: Resources, dp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resources.displayMetrics
            )
        }

        /**
         * Converts scaled pixels, which also follow the user's font size setting, to pixels.
         */
        fun spToPx(resources: Resources, dp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                dp,
                resources.displayMetrics
            )
        }

        // Widest measured bounds, with the bottom scaled by the number of lines
        fun getMultilineTextBounds(paint: Paint, text: CharSequence): Rect? {
            val lines = text.split(*charArrayOf())

            return lines
                .map { line ->
                    Rect().also { bounds ->
                        paint.getTextBounds(text.toString(), 0, text.length, bounds)
                    }
                }
                .maxByOrNull { it.width() }?.also {
                    it.set(it.left, it.top, it.right, it.bottom * lines.size)
                }
        }
    }
}
