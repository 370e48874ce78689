// Stand-in for pdfium-android (com.github.barteksc:pdfium-android): thrown when a document needs a password or the given one is wrong.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String detailMessage) {
        super(detailMessage);
    }
}
