// Stand-in written for this project: replaces SwipeRevealLayout of the chauthai swipe-reveal-layout
// library, which is not served here.
// The last child is the main view; the first child is the secondary view behind it, placed by its
// android:layout_gravity (start by default). Opening slides the main view away from that side
// until the secondary view shows.
package com.chauthai.swipereveallayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /** Tells ViewBinderHelper about settled state changes; kept apart from the app's listener. */
    interface StateListener {
        void onStateChanged(boolean open);
    }

    private final int touchSlop;
    private SwipeListener swipeListener;
    private StateListener stateListener;
    private boolean lockDrag;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downOffset;
    private ValueAnimator animator;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isClosed() {
        return !opened && offset() == 0;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private float offset() {
        return mainView().getTranslationX();
    }

    /** Signed translation of the main view when open: away from the secondary view's side. */
    private int openOffset() {
        if (getChildCount() < 2) {
            return 0;
        }
        // This stub takes the reveal side from the secondary child's layout_gravity and moves the
        // main view only sideways through its translation, unlike the library, which reads the
        // side from its dragEdge attribute and can also drag up or down.
        View secondary = getChildAt(0);
        int gravity = ((LayoutParams) secondary.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            gravity = Gravity.START;
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.RIGHT ? -secondary.getWidth() : secondary.getWidth();
    }

    private void moveTo(final boolean open, boolean animation) {
        // A programmatic move, or the end of a drag, takes over from any drag in progress.
        dragging = false;
        stopAnimation();
        float target = open ? openOffset() : 0;
        if (!animation || offset() == target) {
            mainView().setTranslationX(target);
            setState(open);
            return;
        }
        final ValueAnimator a = ValueAnimator.ofFloat(offset(), target);
        a.addUpdateListener(v -> slideTo((Float) v.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator ignored) {
                if (animator == a) {
                    animator = null;
                    setState(open);
                }
            }
        });
        animator = a;
        a.start();
    }

    private void stopAnimation() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) {
            a.cancel();
        }
    }

    private void slideTo(float value) {
        mainView().setTranslationX(value);
        int full = Math.abs(openOffset());
        if (swipeListener != null) {
            swipeListener.onSlide(this, full == 0 ? 0f : Math.abs(value) / full);
        }
    }

    private void setState(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        if (stateListener != null) {
            stateListener.onStateChanged(open);
        }
        if (swipeListener != null) {
            if (open) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // An open state set before the first layout (or before a size change) gets its offset here.
        if (animator == null && !dragging) {
            mainView().setTranslationX(opened ? openOffset() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return false;
        }
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onTouchEvent(ev);
        }
        track(ev);
        return true;
    }

    /** Follows a horizontal drag; returns true while one is in progress. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    stopAnimation();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int full = openOffset();
                    float value = downOffset + dx;
                    slideTo(full < 0 ? Math.max(full, Math.min(0, value)) : Math.min(full, Math.max(0, value)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveTo(Math.abs(offset()) * 2 > Math.abs(openOffset()), true);
                    return true;
                }
                break;
        }
        return dragging;
    }
}
