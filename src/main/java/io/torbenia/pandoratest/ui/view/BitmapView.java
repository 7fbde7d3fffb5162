/*
 * Draws one bitmap centred, scaled down to fit on the first draw, and lets the user pan by
 * dragging and flinging, zoom by pinching and toggle zoom by double tap. Panning moves the view's
 * own scroll position, while the matrix only scales and centres. onDraw recomputes the scaled size
 * and the centred offsets mLeft and mTop on each frame. The gesture listeners fed by onTouchEvent
 * change mScale or the scroll and request a redraw, and the scroller drives flings and the
 * double-tap return through computeScroll. Setting a bitmap resets mScale to 0, which makes the
 * next draw compute the fit scale again.
 */
package io.torbenia.pandoratest.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.ScaleAnimation;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.widget.ScrollerCompat;

public class BitmapView extends View {

    private static final int SCROLL_DURATION = 500;

    private Bitmap mBitmap;
    private Point mBitmapSize = new Point();
    private Matrix mMatrix = new Matrix();

    /**
     * Width over height, used to derive the drawn height from the drawn width.
     */
    private float mRatio = 1;
    /**
     * 0 means the current bitmap has not been fitted yet; otherwise the zoom factor applied in
     * onDraw.
     */
    private float mScale;
    private float mFitScale;
    /**
     * mLeft and mTop give the bitmap's top-left corner at zero scroll, refreshed on each draw;
     * they go negative when the bitmap is larger than the view.
     */
    private int mLeft;
    private int mTop;

    private ScrollerCompat mScroller;
    private GestureDetectorCompat mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnSingleTapListener mOnSingleTapListener;

    public BitmapView(Context context) {
        super(context);
        init(context, null);
    }

    public BitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public BitmapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    @TargetApi(21)
    public BitmapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        mScroller = ScrollerCompat.create(context);
        mGestureDetector = new GestureDetectorCompat(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.mOnSingleTapListener = listener;
    }

    /**
     * A null bitmap keeps the old ratio and scale and makes onDraw draw nothing; postInvalidate
     * lets this be called off the UI thread.
     */
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        if (mBitmap != null) {
            mRatio = (float) mBitmap.getWidth() / mBitmap.getHeight();
            mScale = 0f;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBitmap != null) {
            initBitmapSize();

            mTop = getDrawTop();
            mLeft = getDrawLeft();

            mMatrix.reset();
            mMatrix.setScale(mScale, mScale);
            mMatrix.postTranslate(mLeft, mTop);

            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling or scroll-back so the finger takes over at
                // once.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
        }

        boolean retVal = mScaleDetector.onTouchEvent(event);
        // Both detectors see every event, and the event counts as handled if either one used it.
        return mGestureDetector.onTouchEvent(event) | retVal;

    }

    @Override
    public void computeScroll() {
        // Runs while drawing: moves to the scroller's current offset and keeps invalidating until
        // the fling or scroll-back ends.
        if (mScroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();

            scrollTo(x, y);
            if (oldX != getScrollX() || oldY != getScrollY()) {
                onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
            }

            postInvalidate();
        }
    }

    protected int getDrawTop() {
        // Height is derived from the drawn width and mRatio; a 500x250 drawn bitmap in a 1000-high
        // view gives 500 - 125 = 375.
        int height = (int) (mBitmapSize.x / mRatio);
        return getHeight() / 2 - height / 2;
    }

    protected int getDrawLeft() {
        // A 1500-wide drawn bitmap in a 1000-wide view gives -250, overhanging both edges by 250.
        return getWidth() / 2 - mBitmapSize.x / 2;
    }

    protected void initBitmapSize() {
        // The fit scale is computed once per bitmap. A 2000x1000 bitmap in a 1000x1000 view gives
        // min(0.5, 1) = 0.5. A bitmap that already fits stays at 1 and is never enlarged.
        if (mScale == 0f) {
            final int w = mBitmap.getWidth();
            final int h = mBitmap.getHeight();
            final int vw = getWidth();
            final int vh = getHeight();
            if (w > vw || h > vh) {
                mFitScale = Math.min((float) vw / w, (float) vh / h);
            } else if (w <= vw && h <= vh) {
                mFitScale = 1f;
            }
            mScale = mFitScale;
        }
        // The drawn size is truncated to whole pixels, and every pan and zoom bound reads it.
        mBitmapSize.set(
                (int) (mBitmap.getWidth() * mScale),
                (int) (mBitmap.getHeight() * mScale)
        );
    }

    public boolean canScrollHorizontal() {
        return mBitmapSize.x > getWidth();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down is what lets the detector receive the rest of the gesture.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles between the fit scale and native size; from any pinched scale other than the
            // fit it returns to fit, e.g. with fit 0.5, 1.7 goes to 0.5. The scroll then animates
            // back to 0,0.
            mScale = mScale == mFitScale ? 1f : mFitScale;

            postInvalidate();

            mScroller.startScroll(getScrollX(), getScrollY(), -getScrollX(), -getScrollY(), SCROLL_DURATION);

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mOnSingleTapListener != null) {
                mOnSingleTapListener.onTap();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // A step that would pull the bitmap's left edge inside the view, or its right edge
            // inside the right side, is dropped whole instead of clamped, and an axis where the
            // bitmap fits never pans.
            distanceX = mBitmapSize.x <= getWidth() ? 0 : distanceX < 0 ? getScrollX() + distanceX > mLeft ? distanceX : 0 : mLeft + mBitmapSize.x - getScrollX() > getWidth() + distanceX ? distanceX : 0;
            distanceY = mBitmapSize.y <= getHeight() ? 0 : distanceY < 0 ? getScrollY() + distanceY > mTop ? distanceY : 0 : mTop + mBitmapSize.y - getScrollY() > getHeight() + distanceY ? distanceY : 0;

            scrollBy((int) distanceX, (int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling range [mLeft, mLeft + width - view width] keeps the view inside the
            // bitmap; with mLeft -250, drawn width 1500 and a 1000 view it is [-250, 250]. An axis
            // where the bitmap fits gets [0, 0].
            if (mBitmapSize != null) {
                int mLeft = 0;
                int additionalLeft = 0;
                if (mBitmapSize.x > getWidth()) {
                    mLeft = BitmapView.this.mLeft;
                    additionalLeft = BitmapView.this.mLeft + mBitmapSize.x - getWidth();
                }

                int mTop = 0;
                int additionalTop = 0;
                if (mBitmapSize.y > getHeight()) {
                    mTop = BitmapView.this.mTop;
                    additionalTop = BitmapView.this.mTop + mBitmapSize.y - getHeight();
                }

                // Velocities are negated because the scroll offset moves opposite to the finger.
                mScroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY,
                        mLeft, additionalLeft, mTop, additionalTop);
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScale *= detector.getScaleFactor();
            // Zoom stays between min(0.6, fit) and 3: with fit 1 the user can pinch down to 0.6,
            // and with fit 0.4 not below 0.4.
            mScale = Math.max(Math.min(0.6f, mFitScale), Math.min(mScale, 3.0f));
            postInvalidate();
            int preScrollX = getScrollX();
            int preScrollY = getScrollY();
            // The scroll is clamped against mLeft, mTop and mBitmapSize from the last draw, since
            // the redraw with the new scale has not run yet.
            if (preScrollX != 0 || preScrollY != 0) {
                scrollTo(getNewScrollX(preScrollX, getWidth()), getNewScrollY(preScrollY, getHeight()));
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);

            // When the pinch ends below the fit scale, the scale snaps back to fit while the view
            // animates from a factor of mScale up to 1 around the bitmap's centre, in pixels.
            if (mScale < mFitScale) {

                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        mScale, 1,
                        mScale, 1,
                        mLeft + mBitmapSize.x / 2,
                        mTop + mBitmapSize.y / 2
                );
                mScale = mFitScale;
                scaleAnimation.setDuration(SCROLL_DURATION);
                startAnimation(scaleAnimation);
            }
        }

        /**
         * If the bitmap fits, the scroll resets to 0. A gap at the left (left > 0) with overhang
         * at the right aligns the left edge. A gap at the right with overhang at the left aligns
         * the right edge. Otherwise the scroll stays as it was.
         */
        protected int getNewScrollX(int prevScrollX, int width) {
            float left = mLeft - prevScrollX;
            float right = mLeft + mBitmapSize.x - (prevScrollX + width);

            if (mBitmapSize.x <= width) {
                return 0;
            } else if (left > 0 && right > 0) {
                return mLeft;
            } else if (left < 0 && right < 0) {
                return mLeft + mBitmapSize.x - width;
            } else {
                return prevScrollX;
            }
        }

        protected int getNewScrollY(int prevScrollY, int height) {
            float bottom = mTop + mBitmapSize.y - (prevScrollY + height);
            int top = mTop;
            if (mBitmapSize.y <= height) {
                return 0;
            } else if (mTop > prevScrollY && bottom > 0) {
                return mTop;
            } else if (mTop < prevScrollY && bottom < 0) {
                return mTop + mBitmapSize.y - height;
            } else {
                return prevScrollY;
            }
        }
    }

    public interface OnSingleTapListener {
        void onTap();
    }
}
