// Stand-in written for this project: replaces OnErrorListener of the barteksc android-pdf-viewer
// library (com.github.barteksc.pdfviewer), which is not served here.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
