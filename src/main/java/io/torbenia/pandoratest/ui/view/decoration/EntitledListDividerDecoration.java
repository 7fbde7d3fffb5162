/*
 * Draws divider lines over a RecyclerView's visible children, using a Callback to tell section
 * headers from ordinary items. Each child gets a line at its top edge. Headers, and the first item
 * after a header, get a full-width external line; other items get an inset internal line. A last
 * external line is drawn inside the bottom of the last visible child. Instances come from
 * getDefault, which fills the paints from resources and sets the flags that onDrawOver reads.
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

public class EntitledListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Lets the owner say which adapter positions are section headers; without one, isHeader
     * returns false and every child is treated as an ordinary item.
     */
    public interface Callback {
        boolean isHeader(int position, RecyclerView.ViewHolder holder);
    }

    private final Paint mInternalPaint = new Paint();
    private final Paint mExternalPaint = new Paint();

    private boolean mDrawInternal, mDrawExternal, mDrawBottom, mDrawTop;
    private float mPaddingLeft;
    private Callback mCallback;

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Lines span the content width between the RecyclerView's horizontal paddings;
        // mPaddingLeft shifts only the internal lines further right.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        if (childCount <= 0) {
            return;
        }

        int bottom;
        View child;
        RecyclerView.ViewHolder viewHolder;
        boolean prevIsHeader;

        // Remembers whether the previous child was a header, so the item right after a header gets
        // a full-width line instead of an inset one.
        prevIsHeader = false;
        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);
            bottom = child.getTop();
            // draw external for first
            viewHolder = parent.getChildViewHolder(child);
            // With mDrawTop off, as getDefault sets it, the first child falls to the else branch.
            // A header at the top then still gets an external line, and a plain item gets an
            // internal one.
            if (i == 0 && mDrawExternal && mDrawTop) {
                c.drawLine(left, bottom, right, bottom, mExternalPaint);
                //with check if first is header, then ignore adjacent header divider check
                if (isHeader(viewHolder)) {
                    prevIsHeader = true;
                }
            } else {
                if (!isHeader(viewHolder)) {
                    if (prevIsHeader) {
                        c.drawLine(left, bottom, right, bottom, mExternalPaint);
                        prevIsHeader = false;
                    } else {
                        //divider inside list
                        if (mDrawInternal) {
                            c.drawLine(left + mPaddingLeft, bottom, right, bottom, mInternalPaint);
                        }
                    }
                } else {
                    //external dividers for headers (sections)
                    c.drawLine(left, bottom, right, bottom, mExternalPaint);
                    prevIsHeader = true;
                }

            }

            // draw external for last
            if (i == childCount - 1) {
                if (mDrawExternal && mDrawBottom) {
                    // Raising the line by one stroke width keeps it inside the last child: with a
                    // 2px stroke and a bottom of 100, the line is centred at y 98.
                    c.drawLine(left, child.getBottom() - mExternalPaint.getStrokeWidth(), right,
                            child.getBottom() - mExternalPaint.getStrokeWidth(),
                            mExternalPaint);
                }
            }

        }

    }

    private boolean isHeader(RecyclerView.ViewHolder viewHolder) {
        // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter is changing, so the
        // callback may receive -1.
        return mCallback != null && viewHolder != null &&
                mCallback.isHeader(viewHolder.getAdapterPosition(), viewHolder);
    }

    public static EntitledListDividerDecoration getDefault(Context c, int paddingLeft, Callback callback) {
        final int strokeWidth = c.getResources().getDimensionPixelSize(R.dimen.divider_height);

        EntitledListDividerDecoration itemDecoration = new EntitledListDividerDecoration();
        itemDecoration.mCallback = callback;
        itemDecoration.mDrawExternal = true;
        itemDecoration.mExternalPaint.setColor(ContextCompat.getColor(c, R.color.externalDivider));
        itemDecoration.mExternalPaint.setStrokeWidth(strokeWidth);

        itemDecoration.mDrawInternal = true;
        itemDecoration.mInternalPaint.setColor(ContextCompat.getColor(c, R.color.internalDivider));
        itemDecoration.mInternalPaint.setStrokeWidth(strokeWidth);
        itemDecoration.mDrawTop = false;
        itemDecoration.mDrawBottom = true;
        itemDecoration.mPaddingLeft = paddingLeft;
        return itemDecoration;
    }
}
