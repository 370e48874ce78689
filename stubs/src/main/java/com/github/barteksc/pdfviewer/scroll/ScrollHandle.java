// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer): a handle that PDFView places on itself and tells the page number.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setPageNum(int pageNum);
}
