// Stand-in written for this project: replaces FitPolicy of the barteksc android-pdf-viewer library
// (com.github.barteksc.pdfviewer), which is not served here.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH
}
