package com.dornetor.android.simpleitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds extra space before the first item only: on the left for horizontal lists and at the top for
 * vertical ones. The cast requires a LinearLayoutManager.
 */
public class StartOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private int mOffsetPx;

    /**
     * Constructor for StartOffsetItemDecoration. The value in px of the OffsetPx parameter is the offset applied
     * to the first item in the RecyclerView.
     *
     * @param offsetPx value in pixels of the offset applied to the first item in a RecyclerView.
     */
    public StartOffsetItemDecoration(int offsetPx) {
        this.mOffsetPx = offsetPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int mItemPosition = parent.getChildAdapterPosition(view);
        // Position 0 is the first adapter item; other items keep the offsets left by super.
        if (mItemPosition < 1) {
            int mOrientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (mOrientation == RecyclerView.HORIZONTAL) {
                outRect.left = mOffsetPx;
            } else if (mOrientation == RecyclerView.VERTICAL) {
                outRect.top = mOffsetPx;
            }
        }
    }
}
