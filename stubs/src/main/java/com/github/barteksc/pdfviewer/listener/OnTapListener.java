// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer): called on a single tap on the document.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
