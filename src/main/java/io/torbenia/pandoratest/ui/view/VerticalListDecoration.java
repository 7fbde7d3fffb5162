/*
 * Draws a vertical line at a fixed x across a RecyclerView's items, broken around one marked view
 * inside each item, like a timeline joining markers. Builder collects the color, stroke width,
 * left offset, marked view id and gap, then build copies them into a new decoration. onDrawOver
 * uses them on every pass, after the children are drawn, so the line sits above item content.
 */
package io.torbenia.pandoratest.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalListDecoration extends RecyclerView.ItemDecoration {

    private int mPaddingLeft;
    private int mViewForAttachId;
    private int mViewForAttachPadding;
    private final Paint mPaint = new Paint();

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line's x is the list's left padding plus the configured offset.
        final int left = parent.getPaddingLeft() + mPaddingLeft;
        final Rect childRect = new Rect();
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            // Each item must be a ViewGroup that contains a view with the configured id, because
            // that view's bounds are converted into the item's coordinates.
            final View attachTo = child.findViewById(mViewForAttachId);
            attachTo.getDrawingRect(childRect);
            ((ViewGroup) child).offsetDescendantRectToMyCoords(attachTo, childRect);
            // Items after the first get a segment from their top down to the gap above the marked
            // view; e.g. item top 100, marked view 20 px into the item, gap 4 → line from 100 to
            // 116.
            if (i > 0) {

                c.drawLine(left, child.getTop(),
                        left, child.getTop() + childRect.top - mViewForAttachPadding,
                        mPaint);
            }
            // Items before the last get a segment from the gap below the marked view to their
            // bottom, so adjacent items join into one line, and the line stops at the first and
            // last attached child's markers.
            if (count - 1 > i) {
                c.drawLine(left, child.getTop() + childRect.top + attachTo.getHeight() + mViewForAttachPadding,
                        left, child.getBottom(),
                        mPaint);
            }
        }
    }

    public static class Builder {

        private Integer mColor;
        private float mWidth;
        private int mPaddingLeft;
        private int mViewForAttachId;
        private int mViewForAttachPadding;

        public Builder() {

        }

        public Builder color(@ColorInt int color) {
            mColor = color;
            return this;
        }

        public Builder width(float width) {
            mWidth = width;
            return this;
        }

        public Builder paddingLeft(int padding) {
            mPaddingLeft = padding;
            return this;
        }

        public Builder attachToView(int viewId, int padding) {
            mViewForAttachId = viewId;
            mViewForAttachPadding = padding;
            return this;
        }

        /**
         * A stroke width left at 0 draws a hairline, as Paint does for width 0.
         */
        public VerticalListDecoration build() {
            VerticalListDecoration decoration = new VerticalListDecoration();
            decoration.mPaddingLeft = mPaddingLeft;
            decoration.mViewForAttachId = mViewForAttachId;
            decoration.mViewForAttachPadding = mViewForAttachPadding;
            decoration.mPaint.setColor(mColor);
            decoration.mPaint.setStrokeWidth(mWidth);
            return decoration;
        }

    }
}
