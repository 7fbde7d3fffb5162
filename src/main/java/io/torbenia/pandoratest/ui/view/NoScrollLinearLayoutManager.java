/*
 * A LinearLayoutManager that passes each constructor straight to the base class but reports that
 * it cannot scroll vertically.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManager(Context context,
                                       int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoScrollLinearLayoutManager(Context context,
                                       AttributeSet attrs,
                                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With false, RecyclerView does not scroll vertically through this manager; horizontal
     * scrolling follows the base class.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
