/*
 * Reserves a strip below each RecyclerView child in getItemOffsets and paints it in onDraw,
 * spanning the list's width minus its left and right padding. The Builder turns a colour resource
 * and a dimension resource into a colour value and pixels through its Context before construction.
 * The instance's height can still change through setHeight, while the colour stays fixed in the
 * Paint.
 */
package io.torbenia.pandoratest.ui.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and height under every item. Height 0 draws nothing.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the colour set in the constructor and is reused for every strip drawn.
     */
    private final Paint paint = new Paint();
    private int height;

    private DividerDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /**
     * Height in pixels.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom edge gets space, and it is exactly as tall as the strip onDraw paints
        // there.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (height <= 0) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip starts below the child's bottom margin, because the decoration offset lies
            // outside the margins; e.g. bottom 200, margin 8 and height 2 paint from 208 to 210.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class Builder {

        private final Context context;
        private int color;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorResource(@ColorRes int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Takes a dimension resource, not pixels, unlike the instance's setHeight;
         * getDimensionPixelSize rounds the value to whole pixels.
         */
        public Builder setHeight(@DimenRes int heightRes) {
            height = context.getResources().getDimensionPixelSize(heightRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(color, height);
        }
    }
}
