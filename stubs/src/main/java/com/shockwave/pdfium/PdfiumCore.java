// Stand-in for pdfium-android (com.github.barteksc:pdfium-android): the engine PDFView opens documents with; reads the file in Java (PdfParser) instead of native pdfium.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.util.List;

public class PdfiumCore {

    public PdfiumCore(Context ctx) {
    }

    /** Opens a document held in memory; a wrong or missing password throws PdfPasswordException. */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return PdfParser.open(data, password);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageCount;
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return doc.meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return doc.bookmarks;
    }

    /** Draws the page as a white sheet with the lines of text its content stream shows. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int drawSizeX, int drawSizeY) {
        Canvas canvas = new Canvas(bitmap);
        Paint sheet = new Paint();
        sheet.setColor(Color.WHITE);
        canvas.drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, sheet);

        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.BLACK);
        float size = Math.max(12f, drawSizeX / 24f);
        ink.setTextSize(size);
        float y = startY + size * 2;
        for (String line : doc.parser.pageText(pageIndex)) {
            canvas.drawText(line, startX + size, y, ink);
            y += size * 1.4f;
        }
    }
}
