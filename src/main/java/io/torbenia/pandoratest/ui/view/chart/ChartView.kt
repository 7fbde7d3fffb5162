/*
 * Draws a column chart on a Canvas, with one column per entry of values. Each column is a list of
 * (value, color) pairs, and each pair is painted as a rectangle rising from a shared bottom line
 * and capped by a white divider line. The drawable width is split into equal slots, and
 * columnWidth is clamped to that slot width and centred inside it by columnPadding.
 * invalidateMaxWidth and checkWidth keep these two in step whenever the size, the values or the
 * width change. Below the bottom line, space is reserved for two lines of label text per slot. The
 * min and max values are written at the right edge.
 */
package io.torbenia.pandoratest.ui.view.chart

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class ChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val textPaint: Paint
    private val linePaint: Paint
    private val columnPaint: Paint
    /**
     * Requested bar width in pixels; checkWidth lowers it to columnMaxWidth once a slot width is
     * known.
     */
    private var columnWidth: Float = 0f
    private val dividerColor = Color.WHITE
    
    var minValue = 0
    var maxValue = 100

    /**
     * Room below the bottom line is always reserved for this many text lines, whatever the labels
     * contain.
     */
    private val labelLinesCount = 2
    private var labelVerticalPadding = dpToPx(resources, 4f)
    private var labelBoundsVerticalPadding = labelVerticalPadding
    private var labelExtraSpacing = dpToPx(resources, 4f)

    /**
     * Width of one slot, which is the drawable width divided by the number of columns.
     */
    private var columnMaxWidth: Float = 0f
    private var columnPadding: Float = 0f
    private val values = mutableListOf<List<Pair<Int, Int>>>()
    private val labels = mutableListOf<String>()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidateMaxWidth()
        postInvalidate()
    }

    fun setColumnWidth(width: Float) {
        if (columnWidth == width) return
        columnWidth = width
        checkWidth()
        postInvalidate()
    }

    fun setValues(values: List<List<Pair<Int, Int>>>) {
        this.values.clear()
        this.values.addAll(values)
        invalidateMaxWidth()
        postInvalidate()
    }

    fun setLabels(labels: List<String>) {
        this.labels.clear()
        this.labels.addAll(labels)
        postInvalidate()
    }

    private fun invalidateMaxWidth() {
        if (values.isNotEmpty()) {
            // The integer division happens before toFloat, so the remainder is dropped. For
            // example, 320 px across 6 columns gives 53 px slots, leaving 2 px unused.
            columnMaxWidth = ((width - paddingLeft - paddingRight) / values.size).toFloat()
            checkWidth()
        }
    }

    private fun checkWidth() {
        // A slot width of 0, the value before any values are set, skips the clamp.
        if (columnMaxWidth > 0 && columnWidth > columnMaxWidth) {
            columnWidth = columnMaxWidth
        }
        // Centres the bar in its slot: a 53 px slot and a 40 px bar give 6.5 px on each side.
        columnPadding = (columnMaxWidth - columnWidth) / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bottomLineY = getBottomLineY(canvas)

        // bottom line
        drawBottomLine(canvas, bottomLineY)
        drawMinValue(canvas, bottomLineY)
        drawMaxValue(canvas)

        // bottomLineY is a Float, so this is pixels per value unit. For example, a top padding of
        // 10, a line at 210 and a 0 to 100 range give 2 px per unit.
        val verticalSteps = (bottomLineY - paddingTop) / (maxValue - minValue)
        val bottomY = bottomLineY
        // draw columns
        values.forEachIndexed { i, column ->
            val columnLeftBoundX = paddingLeft + i * columnMaxWidth + columnPadding
            // The bar starts at its slot's left edge plus the centring padding. It spans
            // columnWidth even when that is wider than the slot, which happens before a slot width
            // exists.
            drawColumn(canvas, columnLeftBoundX, columnLeftBoundX + columnWidth, bottomY, verticalSteps, column)
        }
        // draw labels
        labels.forEachIndexed { i, text ->
            drawLabel(canvas, paddingLeft + i * columnMaxWidth, bottomLineY, text)
        }
    }

    private fun drawLabel(canvas: Canvas, leftX: Float, bottomLineY: Float, label: String) {
        val lines = label.split('\n')
        // Every line uses the height of "0" as its line height, whatever characters the label
        // holds.
        var text = getTextBounds("0")
        lines.forEachIndexed { index, line ->
            val x = leftX + columnMaxWidth / 2
            val y = bottomLineY + labelVerticalPadding + (index + 1) * text.height() + index * labelExtraSpacing
            canvas.drawText(line, x, y, textPaint)
        }
    }

    private fun drawColumn(canvas: Canvas, leftX: Float, rightX: Float, bottomY: Float, verticalStep: Float, values: List<Pair<Int, Int>>) {
        // Pairs are painted in list order, each over the last, so a later and smaller value covers
        // the lower part of an earlier and larger one.
        values.forEach {
            val topY = bottomY - (it.first - minValue) * verticalStep
            drawRect(canvas, leftX, topY, rightX, bottomY, it.second)
        }
    }

    private fun drawRect(canvas: Canvas, leftX: Float, topY: Float, rightX: Float, bottomY: Float, color: Int) {
        // The fill colour is set again on every call, because the previous call left the paint in
        // the divider colour.
        columnPaint.color = color
        canvas.drawRect(leftX, topY, rightX, bottomY, columnPaint)
        columnPaint.color = dividerColor
        canvas.drawLine(leftX, topY, rightX, topY, columnPaint)
    }

    private fun drawBottomLine(canvas: Canvas, lineY: Float) {
        canvas.drawLine(paddingLeft.toFloat(), lineY, (canvas.width - paddingRight).toFloat(), lineY, linePaint)
    }

    private fun getBottomLineY(canvas: Canvas): Float {
        // Moves the line up by the reserved label area. For example, height 300, bottom padding 0,
        // 8 px padding, two 10 px lines and 8 px spacing give 300 − 8 − 20 − 8 = 264.
        return canvas.height - paddingBottom - labelVerticalPadding - labelLinesCount * getTextBounds("0").height() - (labelLinesCount - 1) * labelExtraSpacing
    }

    private fun drawMinValue(canvas: Canvas, lineY: Float) {
        val y = lineY - labelBoundsVerticalPadding
        // Subtracting the measured width right-aligns the text against the right padding.
        val x = canvas.width - paddingRight - textPaint.measureText(minValue.toString())
        canvas.drawText(minValue.toString(), x, y, textPaint)
    }

    private fun drawMaxValue(canvas: Canvas) {
        // Placing the baseline one text height below the top padding puts the top of the glyphs at
        // the padding edge.
        val y = paddingTop + getTextBounds(maxValue.toString()).height()
        val x = canvas.width - paddingRight - textPaint.measureText(maxValue.toString())
        canvas.drawText(maxValue.toString(), x, y.toFloat(), textPaint)
    }

    private fun getTextBounds(text: String): Rect {
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds
    }

    fun dpToPx(resources: Resources, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    init {
        textPaint = Paint().apply {
            isAntiAlias = true
            textSize = dpToPx(context.resources, 10f)
            color = Color.parseColor("#8b000000")
        }
        linePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
            color = Color.parseColor("#1f000000")
        }
        columnPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = dpToPx(resources, 1f)
        }
    }
}
