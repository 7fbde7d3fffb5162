// Stand-in written for this project: replaces SwipeLayout of the rambler swipe-layout library
// (ru.rambler.libs.swipe_layout), which is not served here.
// The last child is the surface that follows a horizontal drag; earlier children stay behind it,
// each on the side its android:layout_gravity names (start by default). A drag toward either side
// stops at the clamp: the width of the child behind on the side being uncovered, else a quarter of
// this layout's width. Reaching it is reported once per drag; releasing springs the surface back,
// so it never sticks at an edge and the sticky-edge callbacks are not called.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private final int touchSlop;
    private OnSwipeListener onSwipeListener;
    private boolean dragging;
    private boolean clampReached;
    private float downX;
    private float downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    /** Springs the surface back to its place. */
    public void animateReset() {
        surface().animate().translationX(0).start();
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    /** Distance the surface may travel when moving right (uncovering the left side) or left. */
    private int clamp(boolean moveToRight) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                gravity = Gravity.START;
            }
            int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if ((side == Gravity.LEFT) == moveToRight && child.getWidth() > 0) {
                return child.getWidth();
            }
        }
        return getWidth() / 4;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                clampReached = false;
                surface().animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && !clampReached && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (onSwipeListener != null) {
                        onSwipeListener.onBeginSwipe(this, dx > 0);
                    }
                }
                if (dragging) {
                    boolean moveToRight = dx > 0;
                    int limit = clamp(moveToRight);
                    if (Math.abs(dx) >= limit) {
                        surface().setTranslationX(moveToRight ? limit : -limit);
                        // The rest of this drag is ignored; the listener decides what happens next.
                        dragging = false;
                        clampReached = true;
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeClampReached(this, moveToRight);
                        }
                    } else {
                        surface().setTranslationX(dx);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animateReset();
                    return true;
                }
                break;
        }
        return dragging || clampReached;
    }
}
