// Stand-in written for this project: replaces PDFView of the barteksc android-pdf-viewer library
// (com.github.barteksc.pdfviewer, a PDF renderer), which is not served here.
// A plain view that renders nothing: the fromUri(...)...load() chain accepts its settings and
// loads nothing; only the tap listener is kept, and it is called on single taps.
package com.github.barteksc.pdfviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public class PDFView extends View {

    private OnTapListener onTapListener;
    private final GestureDetector gestureDetector;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTapListener != null && onTapListener.onTap(e);
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public class Configurator {

        private OnTapListener onTapListener;

        private Configurator() {
        }

        public Configurator pages(int... pageNumbers) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /** Nothing is loaded, so nothing fails and the listener is not called. */
        public Configurator onError(OnErrorListener onErrorListener) {
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
            return this;
        }

        public void load() {
            PDFView.this.onTapListener = onTapListener;
        }
    }
}
