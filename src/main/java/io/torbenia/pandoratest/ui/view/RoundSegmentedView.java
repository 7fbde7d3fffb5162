/*
 * Draws a ring split into equal segments and fills the segments clockwise from the top, up to a
 * level, each in its own color. The radii, the divider line style and the segment count come from
 * XML attributes or from the setters. setLevel and setColors pick how many segments are filled and
 * in which colors. Every setter except setLinePaint calls invalidate, so onDraw repaints from the
 * fields alone, and the setters may be called in any order.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.torbenia.pandoratest.R;

public class RoundSegmentedView extends View {

    private int              mMaxLevelsCount;
    private int              mLevel;
    private float            mInternalRadius;
    private float            mExternalRadius;
    /**
     * Null until setColors is called. Entry i is the fill color of segment i, and a segment with
     * no entry stays unfilled.
     */
    private int[]            mColors;
    /**
     * Strokes both circles and the radial dividers.
     */
    private Paint            mLinePaint;
    /**
     * Its stroke width is the ring thickness, so one stroked arc fills a whole segment.
     */
    private Paint            mSegmentPaint;
    private final RectF      mRectF         = new RectF();


    public RoundSegmentedView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundSegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundSegmentedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RoundSegmentedView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    /**
     * Both paints are created before the attributes are read because setSizes and setLinePaint
     * write into them. Indices 0 to 4 follow the order of R.styleable.RoundSegmentedView: external
     * radius, internal radius, line color (gray by default), line width and segment count (1 by
     * default). Without attrs, the radii and the count stay 0 until the setters are used.
     */
    private void init(Context context, AttributeSet attrs) {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);

        mSegmentPaint = new Paint();
        mSegmentPaint.setAntiAlias(true);
        mSegmentPaint.setStyle(Paint.Style.STROKE);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundSegmentedView, 0, 0);
            try {
                setSizes(a.getDimension(0, 0), a.getDimension(1, 0));
                setLinePaint(
                        a.getColor(2, Color.GRAY),
                        a.getDimension(3, 0)
                );
                mMaxLevelsCount = a.getInt(4, 1);
            } finally {
                // The finally block recycles the TypedArray even when reading an attribute throws.
                a.recycle();
            }
        }
    }

    public int getSegmentsCount() {
        return mMaxLevelsCount;
    }

    public void setSegmentsCount(int levelsCount) {
        mMaxLevelsCount = levelsCount;
        invalidate();
    }

    public void setSizes(float externalRadius, float internalRadius) {
        mExternalRadius = externalRadius;
        mInternalRadius = internalRadius;
        // For example, radii of 100 and 60 give a 40 px stroke, which onDraw centers on radius 80.
        mSegmentPaint.setStrokeWidth(externalRadius - internalRadius);
        invalidate();
    }

    /**
     * Unlike the other setters this does not invalidate, so the new style shows at the next
     * redraw.
     */
    public void setLinePaint(int lineColor, float lineWidth) {
        mLinePaint.setStrokeWidth(lineWidth);
        mLinePaint.setColor(lineColor);
    }

    public int[] getColors() {
        return mColors;
    }

    public void setColors(int[] colors) {
        if (colors == null) {
            mColors = new int[0];
        } else {
            // The array is copied, so later writes to the caller's array do not change what is
            // drawn.
            mColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                mColors[i] = colors[i];
            }
        }
        invalidate();
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;

        canvas.drawCircle(centerX, centerY, mExternalRadius, mLinePaint);
        canvas.drawCircle(centerX, centerY, mInternalRadius, mLinePaint);

        // Insetting the oval by half the stroke puts the arc on the ring's middle radius, so the
        // stroke spans exactly from the inner to the outer circle: with radii 100 and 60 the oval
        // radius is 100 - 20 = 80.
        float offset = mSegmentPaint.getStrokeWidth() / 2;
        mRectF.set(centerX - mExternalRadius + offset,
                centerY - mExternalRadius + offset,
                centerX + mExternalRadius - offset,
                centerY + mExternalRadius - offset);

        // Each segment sweeps 360 / count degrees. Angles start at -90, which is straight up on
        // the canvas's y-down axes, and grow clockwise. With 4 segments, segment 0 runs from -90
        // to 0, top to right. A count of 0 runs no iterations.
        float step = 360f / mMaxLevelsCount;
        for (int i = 0; i < mMaxLevelsCount; i++) {
            float angle = step * i - 90;
            // The divider for segment i runs from the inner circle to the outer one along the
            // segment's start angle.
            float a1 = centerX + mInternalRadius * (float) Math.cos(Math.toRadians(angle));
            float b1 = centerY + mInternalRadius * (float) Math.sin(Math.toRadians(angle));
            float a2 = centerX + mExternalRadius * (float) Math.cos(Math.toRadians(angle));
            float b2 = centerY + mExternalRadius * (float) Math.sin(Math.toRadians(angle));
            canvas.drawLine(a1, b1, a2, b2, mLinePaint);

            // Segments 0 through mLevel are filled, so level 0 fills one segment and a negative
            // level fills none.
            if (mLevel >= i && mColors != null && mColors.length > i) {
                mSegmentPaint.setColor(mColors[i]);
                canvas.drawArc(mRectF, angle, step, false, mSegmentPaint);
            }
        }
    }

}
