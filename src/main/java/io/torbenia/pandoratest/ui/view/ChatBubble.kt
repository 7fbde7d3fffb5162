/*
 * Draws a vertical LinearLayout on a speech-bubble background: a rounded rectangle with a
 * triangular tail at its bottom left or right corner. Colors, stroke, corner radius, tail height
 * and tail side come from XML attributes with built-in fallbacks. onSizeChanged rebuilds the
 * outline for each new size, dispatchDraw fills and strokes it under the children, and onMeasure
 * reserves the tail height below the content.
 */
package io.torbenia.pandoratest.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.util.ResourcesUtils
import kotlin.math.roundToInt

class ChatBubble @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEF_CORNER_R = 12f
        private const val DEF_STROKE_WIDTH = 1f
        private const val DEF_ANGLE_HEIGHT = 8f
    }

    /**
     * Fallbacks for the attributes read in init, built from the dp constants through
     * ResourcesUtils.dpToPx.
     */
    private var angleHeight = ResourcesUtils.dpToPx(context.resources, DEF_ANGLE_HEIGHT)
    private var cornerR = ResourcesUtils.dpToPx(context.resources, DEF_CORNER_R)
    private var strokeWidth = ResourcesUtils.dpToPx(context.resources, DEF_STROKE_WIDTH)
    private var strokeColor = ContextCompat.getColor(context, R.color.black12)
    private var fillColor = ContextCompat.getColor(context, R.color.white)
    private var anglePosition = AnglePosition.RIGHT_BOTTOM

    init {
        orientation = VERTICAL

        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ChatBubble,
                0, 0)

        attributes.apply {
            fillColor = getColor(R.styleable.ChatBubble_chblFillColor, fillColor)
            strokeColor = getColor(R.styleable.ChatBubble_chblStrokeColor, strokeColor)
            strokeWidth = getDimension(R.styleable.ChatBubble_chblStrokeWidth, strokeWidth)
            cornerR = getDimension(R.styleable.ChatBubble_chblCornerR, cornerR)
            angleHeight = getDimension(R.styleable.ChatBubble_chblAngleHeight, angleHeight)
            // The enum is read as an int ordinal; a value outside 0..1 makes getOrNull return
            // null, so the default RIGHT_BOTTOM is kept.
            anglePosition = AnglePosition.values().getOrNull(getInt(R.styleable.ChatBubble_chblAnglePosition, anglePosition.ordinal))
                    ?: anglePosition
        }
        attributes.recycle()
    }

    enum class AnglePosition {
        LEFT_BOTTOM, RIGHT_BOTTOM
    }

    /**
     * Declared after init, but only read from onSizeChanged and dispatchDraw, which run after
     * construction has finished.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Bottom padding grows by the tail height only for the measure pass, so the measured
        // height leaves room for the tail; the same rounded amount is subtracted afterwards, so
        // repeated measures do not pile up padding.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + angleHeight.roundToInt())
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom - angleHeight.roundToInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initPath(w, h)
    }

    /**
     * Fill first, then stroke on top, both before super.dispatchDraw so the child views are drawn
     * over the bubble.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()

        paint.apply {
            color = fillColor
            style = Paint.Style.FILL
        }
        canvas.drawPath(path, paint)

        paint.apply {
            color = strokeColor
            style = Paint.Style.STROKE
            strokeWidth = this@ChatBubble.strokeWidth
        }
        canvas.drawPath(path, paint)

        canvas.restore()

        super.dispatchDraw(canvas)
    }

    private fun initPath(width: Int, height: Int) {
        path.reset()

        // inset by half the stroke width so the stroke stays inside the view bounds
        val widthCorr = strokeWidth * 0.5f

        // Each branch starts at the tail tip in a bottom corner, rounds the other three corners,
        // and runs the bottom edge only to angleHeight short of that corner; close() then draws
        // the diagonal back to the tip, which forms the tail.
        when (anglePosition) {
            //bottom right angle
            AnglePosition.RIGHT_BOTTOM -> {
                path.apply {
                    //from the bottom right point up to the top right arc
                    moveTo(width - widthCorr, height - widthCorr)
                    lineTo(width - widthCorr, 0 + cornerR + widthCorr)
                    arcTo(RectF(width - cornerR - widthCorr, widthCorr, width - widthCorr, cornerR + widthCorr), 0f, -90f)
                    lineTo(0 + cornerR + widthCorr, 0 + widthCorr)
                    arcTo(RectF(widthCorr, widthCorr, cornerR + widthCorr, cornerR + widthCorr), 270f, -90f)
                    lineTo(0 + widthCorr, height - widthCorr - cornerR - angleHeight)
                    arcTo(RectF(widthCorr, height - widthCorr - cornerR - angleHeight, cornerR + widthCorr, height - widthCorr - angleHeight), 180f, -90f)
                    // With width 200, height 100, strokeWidth 2 and angleHeight 16 px, widthCorr
                    // is 1, this bottom edge sits at y 83 and ends at x 183, and close() joins it
                    // to the tip at (199, 99).
                    lineTo(width - widthCorr - angleHeight, height - widthCorr - angleHeight)
                    close()
                }
            }

            //bottom left angle
            AnglePosition.LEFT_BOTTOM -> {
                path.apply {
                    //from the bottom left point up to the top left arc
                    moveTo(0 + widthCorr, height - widthCorr)
                    lineTo(0 + widthCorr, 0 + cornerR + widthCorr)
                    // Sweeps are positive here and negative in the other branch because this
                    // outline runs the opposite way around the shape.
                    arcTo(RectF(0 + widthCorr, 0 + widthCorr, cornerR + widthCorr, cornerR + widthCorr), 180f, 90f)
                    lineTo(width - cornerR - widthCorr, 0 + widthCorr)
                    arcTo(RectF(width - cornerR - widthCorr, 0 + widthCorr, width - widthCorr, cornerR + widthCorr), 270f, 90f)
                    lineTo(width - widthCorr, height - widthCorr - cornerR - angleHeight)
                    arcTo(RectF(width - cornerR - widthCorr, height - widthCorr - cornerR - angleHeight, width - widthCorr, height - widthCorr - angleHeight), 0f, 90f)
                    lineTo(widthCorr + angleHeight, height - widthCorr - angleHeight)
                    close()
                }
            }
        }
    }
}
