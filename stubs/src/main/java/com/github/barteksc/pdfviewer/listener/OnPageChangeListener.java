// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer): called when the page on screen changes (page is zero-based).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
