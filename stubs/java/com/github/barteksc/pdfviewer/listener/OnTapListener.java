// Stand-in written for this project: replaces OnTapListener of the barteksc android-pdf-viewer
// library (com.github.barteksc.pdfviewer), which is not served here.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
