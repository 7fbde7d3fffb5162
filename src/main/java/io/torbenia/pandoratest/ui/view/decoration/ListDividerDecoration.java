/*
 * Draws list dividers over a RecyclerView's visible children. These are an optional external line
 * on the first child's top edge, an inset internal line below every child but the last, and an
 * optional external line inside the bottom of the last child. onDrawOver reads four flags, two
 * paints and a left inset on each frame. These are set by the constructors, by the static
 * factories (which take colours and the stroke size from resources), or by the nested Builder. A
 * line kind whose flag stays false is never drawn.
 */
package io.torbenia.pandoratest.ui.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mInternalPaint = new Paint();
    private final Paint mExternalPaint = new Paint();
    private boolean mDrawInternal, mDrawExternal, mDrawBottom, mDrawTop;
    private float mPaddingLeft;

    /**
     * Only turns on top and bottom placement; mDrawExternal and mDrawInternal stay false, so this
     * instance draws no lines until those flags are set.
     */
    public ListDividerDecoration() {
        mDrawBottom = true;
        mDrawTop = true;
    }

    /**
     * Uses one colour and width for both paints and enables every line kind.
     */
    public ListDividerDecoration(int color, int strokeWidth, int paddingLeft) {
        this();
        this.mDrawExternal = true;

        this.mDrawInternal = true;
        this.mInternalPaint.setColor(color);
        this.mInternalPaint.setStrokeWidth(strokeWidth);

        this.mExternalPaint.setColor(color);
        this.mExternalPaint.setStrokeWidth(strokeWidth);
        this.mPaddingLeft = paddingLeft;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        if (childCount <= 0) {
            return;
        }

        int bottom;
        // The top external line sits on the first child's top edge, unlike the bottom one, which
        // is pulled inside the last child.
        View child = parent.getChildAt(0);
        // draw external for first
        if (mDrawExternal && mDrawTop) {
            c.drawLine(left, child.getTop(), right, child.getTop(), mExternalPaint);
        }

        RecyclerView.LayoutParams lp;
        // Stops before the last child, so the last visible child gets no internal line and its
        // bottom is left to the external line.
        for (int i = 0; i < childCount - 1; i++) {
            child = parent.getChildAt(i);
            // draw internal dividers
            if (mDrawInternal && child != null) {
                lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Adding bottomMargin places the line below the child's margin rather than on its
                // view edge.
                bottom = child.getBottom() + lp.bottomMargin;
                c.drawLine(left + mPaddingLeft, bottom, right, bottom, mInternalPaint);
            }
        }

        child = parent.getChildAt(childCount - 1);
        // draw external for last
        if (mDrawExternal && mDrawBottom) {
            // Offset by one stroke width so the line stays within the last child: a 3px stroke and
            // a bottom of 200 put it at y 197.
            c.drawLine(left, child.getBottom() - mExternalPaint.getStrokeWidth(), right,
                    child.getBottom() - mExternalPaint.getStrokeWidth(),
                    mExternalPaint);
        }
    }

    /**
     * Draws external lines at top and bottom and internal lines between items, in separate
     * resource colours, with no inset.
     */
    public static ListDividerDecoration getDefault(Context c) {
        final int strokeWidth = c.getResources().getDimensionPixelSize(R.dimen.divider_height);

        ListDividerDecoration itemDecoration = new ListDividerDecoration();
        itemDecoration.mDrawExternal = true;
        itemDecoration.mExternalPaint.setColor(ContextCompat.getColor(c, R.color.externalDivider));
        itemDecoration.mExternalPaint.setStrokeWidth(strokeWidth);

        itemDecoration.mDrawInternal = true;
        itemDecoration.mInternalPaint.setColor(ContextCompat.getColor(c, R.color.internalDivider));
        itemDecoration.mInternalPaint.setStrokeWidth(strokeWidth);
        return itemDecoration;
    }

    public static RecyclerView.ItemDecoration getDefaultWithPadding(Context c, int paddingLeft) {
        ListDividerDecoration itemDecoration = getDefault(c);
        itemDecoration.mPaddingLeft = paddingLeft;
        return itemDecoration;
    }

    /**
     * Internal lines only; clearing mDrawExternal after getDefault makes the top and bottom flags
     * irrelevant.
     */
    public static RecyclerView.ItemDecoration getInternalWithPadding(Context c, int paddingLeft) {
        ListDividerDecoration itemDecoration = getDefault(c);
        itemDecoration.mPaddingLeft = paddingLeft;
        itemDecoration.mDrawExternal = false;
        return itemDecoration;
    }

    /**
     * Leaves the external paint unset; mDrawExternal stays false, so that paint is never drawn
     * with.
     */
    public static RecyclerView.ItemDecoration getDefaultInternal(Context c) {
        final int strokeWidth = c.getResources().getDimensionPixelSize(R.dimen.divider_height);

        ListDividerDecoration itemDecoration = new ListDividerDecoration();
        itemDecoration.mDrawInternal = true;
        itemDecoration.mInternalPaint.setColor(ContextCompat.getColor(c, R.color.internalDivider));
        itemDecoration.mInternalPaint.setStrokeWidth(strokeWidth);
        return itemDecoration;
    }

    /**
     * Like getDefault but with mDrawTop cleared, so only the bottom external line is drawn.
     */
    public static RecyclerView.ItemDecoration getDefaultOnlyBottom(Context c) {
        final int strokeWidth = c.getResources().getDimensionPixelSize(R.dimen.divider_height);

        ListDividerDecoration itemDecoration = new ListDividerDecoration();
        itemDecoration.mDrawExternal = true;
        itemDecoration.mDrawTop = false;
        itemDecoration.mExternalPaint.setColor(ContextCompat.getColor(c, R.color.externalDivider));
        itemDecoration.mExternalPaint.setStrokeWidth(strokeWidth);

        itemDecoration.mDrawInternal = true;
        itemDecoration.mInternalPaint.setColor(ContextCompat.getColor(c, R.color.internalDivider));
        itemDecoration.mInternalPaint.setStrokeWidth(strokeWidth);
        return itemDecoration;
    }

    public static class Builder {
        private boolean mDrawInternal, mDrawExternal;
        private float mPaddingLeft;
        private boolean mDrawBottom, mDrawTop;
        private Integer mInternalColor;
        private Integer mExternalColor;
        private float mInternalWidth, mExternalWidth;

        public Builder() {
        }

        public Builder drawInternal() {
            mDrawInternal = true;
            return this;
        }

        /**
         * Turns on both top and bottom external lines, whereas drawExternalTop and
         * drawExternalBottom each enable just one side.
         */
        public Builder drawExternal() {
            mDrawExternal = true;
            mDrawBottom = true;
            mDrawTop = true;
            return this;
        }

        public Builder internalColor(int color) {
            this.mInternalColor = color;
            return this;
        }

        public Builder externalColor(int color) {
            this.mExternalColor = color;
            return this;
        }

        public Builder internalWidth(float width) {
            this.mInternalWidth = width;
            return this;
        }

        public Builder externalWidth(float width) {
            this.mExternalWidth = width;
            return this;
        }

        public Builder paddingLeft(float value) {
            this.mPaddingLeft = value;
            return this;
        }

        public Builder drawExternalTop() {
            this.mDrawTop = true;
            this.mDrawExternal = true;
            return this;
        }

        public Builder drawExternalBottom() {
            this.mDrawBottom = true;
            this.mDrawExternal = true;
            return this;
        }

        public ListDividerDecoration build() {
            ListDividerDecoration decoration = new ListDividerDecoration();
            decoration.mDrawInternal = mDrawInternal;
            decoration.mDrawExternal = mDrawExternal;
            decoration.mDrawTop = mDrawTop;
            decoration.mDrawBottom = mDrawBottom;
            decoration.mPaddingLeft = mPaddingLeft;
            // Widths that were never set stay 0, which Android's Paint draws as a one-pixel
            // hairline.
            decoration.mInternalPaint.setColor(mInternalColor);
            decoration.mInternalPaint.setStrokeWidth(mInternalWidth);
            // When no externalColor was given, the external line reuses the internal colour.
            decoration.mExternalPaint.setColor(mExternalColor != null ? mExternalColor : mInternalColor);
            decoration.mExternalPaint.setStrokeWidth(mExternalWidth);
            return decoration;
        }
    }
}
