/*
 * Drawer toggle icon that draws the usual bars and arrow through DrawerArrowDrawable and, when
 * enabled, a round badge near its top right. The badge is three filled concentric circles (primary
 * colour, drawer colour, red) drawn with one Paint whose colour is switched before each circle.
 * showIndicator and setDrawerColor change that state and invalidate the drawable so it redraws.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.content.ContextCompat;

import io.torbenia.pandoratest.R;

public class DrawerArrowWithIndicator extends DrawerArrowDrawable {
    private Paint mPaintIndicator;
    private boolean mShowIndicator = false;
    private int mPrimaryColor;
    private int mDrawerColor;
    private int mRedColor;

    public DrawerArrowWithIndicator(Context context) {
        super(context);
        this.mPrimaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.mDrawerColor = ContextCompat.getColor(context, R.color.white);
        this.mRedColor = ContextCompat.getColor(context, R.color.red);
        mPaintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintIndicator.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The geometry comes from the intrinsic width: the radius is a quarter of it and the
        // centre is at (0.75 × width, radius). For example, a width of 24 gives centre (18, 6) and
        // radii 6, 4.2 and 3.78, leaving a primary rim and a drawer-coloured ring around the red
        // dot.
        if (mShowIndicator) {
            int indicatorWidth = getIntrinsicWidth();
            float radius = indicatorWidth * 0.25f;
            mPaintIndicator.setColor(mPrimaryColor);
            canvas.drawCircle(indicatorWidth * 0.75f, radius, radius, mPaintIndicator);

            mPaintIndicator.setColor(mDrawerColor);
            canvas.drawCircle(indicatorWidth * 0.75f, radius, radius * 0.7f, mPaintIndicator);

            mPaintIndicator.setColor(mRedColor);
            canvas.drawCircle(indicatorWidth * 0.75f, radius, radius * 0.7f * 0.9f, mPaintIndicator);
        }
    }

    public void showIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        invalidateSelf();
    }

    /**
     * The badge's middle ring follows the bar colour, so the ring and the arrow stay alike.
     */
    public void setDrawerColor(int color) {
        setColor(color);
        mDrawerColor = color;
        invalidateSelf();
    }
}
