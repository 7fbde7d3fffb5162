/*
 * Draws a divider under each visible row after the rows are drawn. For each child it asks two
 * callbacks, one about the row itself and one about the next adapter position. It then picks
 * either a full-width external line or an internal line indented on the left.
 */
package io.torbenia.pandoratest.ui.adapter

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

open class BaseGroupDecoration(private val viewTypeCallback: ViewTypeCallback,
                               private val positionTypeCallback: PositionTypeCallback,
                               externalColor: Int,
                               internalColor: Int,
                               externalWidth: Float,
                               internalWidth: Float,
                               internalLeftPadding: Float
) : RecyclerView.ItemDecoration() {

    interface ViewTypeCallback {
        fun isExternal(position: Int): Boolean
    }

    interface PositionTypeCallback {
        /**
         * Returns null when the position has no row, and the decoration treats that like an
         * external neighbour.
         */
        fun isExternal(position: Int): Boolean?
    }

    private val paintExternal = Paint().apply {
        isAntiAlias = true
        strokeWidth = externalWidth
        color = externalColor
    }

    private val paintInternal = Paint().apply{
        isAntiAlias = true
        strokeWidth = internalWidth
        color = internalColor
    }

    private val paddingLeft = internalLeftPadding

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        with(parent) {

            val childCount = childCount
            // Inside with(parent), paddingLeft refers to the RecyclerView's padding; the
            // decoration's own indent is reached through the qualified this when sideStartX is
            // computed.
            val startX = paddingLeft.toFloat()
            val stopX = (width - paddingRight).toFloat()
            // Internal lines start at the parent padding plus the configured indent, for example
            // 16 + 24 = 40 px.
            val sideStartX = paddingLeft + this@BaseGroupDecoration.paddingLeft

            (0 until childCount).forEach {
                val draw = isDrawExternal(getChildAdapterPosition(getChildAt(it)))
                when {
                    draw == true -> {
                        drawLine(c, paintExternal, startX, stopX, getChildAt(it).bottom.toFloat())
                    }
                    draw == false -> {
                        drawLine(c, paintInternal, sideStartX, stopX, getChildAt(it).bottom.toFloat())
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun drawLine(canvas: Canvas,
                         paint: Paint,
                         startX: Float,
                         stopX: Float,
                         y: Float) =
            canvas.drawLine(startX,y, stopX, y - paint.strokeWidth, paint)

    /**
     * check if the line can be drawn based on the current and next item
     *
     * @return true - external line
     *         false - internal line
     *         null - do not draw
     */
    private fun isDrawExternal(position: Int): Boolean? {
        // Worked cases: an external row, or a row followed by an external row or by no row, gets
        // the external line. An internal row followed by another internal row gets the indented
        // line. So the last row of each group and the very last row close with a full-width line.
        val nextExternal = isNextExternal(position)
        val external = isExternal(position)
        return when {
            (external) || (nextExternal == true) || (nextExternal == null) -> true
            (!nextExternal) -> false
            else -> null
        }
    }


    private fun isExternal(position: Int): Boolean = viewTypeCallback.isExternal(position)
    private fun isNextExternal(position: Int): Boolean? = positionTypeCallback.isExternal(position + 1)

}
