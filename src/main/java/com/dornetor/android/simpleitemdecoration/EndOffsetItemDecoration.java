package com.dornetor.android.simpleitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds extra space after the last item only: on the right for horizontal lists and at the bottom
 * otherwise. The cast requires a LinearLayoutManager and throws for any other layout manager.
 */
public class EndOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private int mOffsetPx;

    /**
     * Constructor for EndOffsetItemDecoration. The value in px of the OffsetPx parameter is the offset applied
     * to the last item in the RecyclerView.
     *
     * @param offsetPx value in pixels of the offset applied to the last item in a RecyclerView.
     */
    public EndOffsetItemDecoration(int offsetPx){
        this.mOffsetPx = offsetPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With 10 items the last position is 9, and only that item gets the offset.
        int mLastItem = state.getItemCount()-1;
        int mItemPosition = parent.getChildAdapterPosition(view);
        if (mItemPosition == mLastItem) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL){
                outRect.right = mOffsetPx;
            }
            else {
                outRect.bottom = mOffsetPx;
            }
        }
    }
}
