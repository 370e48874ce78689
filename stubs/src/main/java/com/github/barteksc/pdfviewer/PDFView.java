// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer): PDFView, a plain stand-in that opens the asset, file, URI or bytes it is given, counts the file's page objects, reports load, page changes, taps and errors (an encrypted file as needing its password), and shows one plain page at a time (its page number; swipe to turn).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Configurator gathers the source and settings; load() recycles the view and posts open() to the
 * main looper, which reads the whole stream into memory, counts pages and only then copies the
 * settings into the view, where touches turn pages through showPage.
 */
public class PDFView extends RelativeLayout {

    /** Where the document's bytes come from. */
    private interface DocumentSource {
        InputStream open(Context context) throws IOException;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pageCount;
    private int currentPage;
    private int loadGeneration;
    private boolean swipeHorizontal;
    private ScrollHandle scrollHandle;
    private OnPageChangeListener onPageChangeListener;
    private OnTapListener onTapListener;
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromAsset(final String assetName) {
        return new Configurator(context -> context.getAssets().open(assetName));
    }

    public Configurator fromFile(final File file) {
        return new Configurator(context -> new FileInputStream(file));
    }

    public Configurator fromUri(final Uri uri) {
        return new Configurator(context -> {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new FileNotFoundException(String.valueOf(uri));
            return in;
        });
    }

    public Configurator fromBytes(final byte[] bytes) {
        return new Configurator(context -> new ByteArrayInputStream(bytes));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Empty: the stand-in reads no document information. */
    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    /** Empty: the stand-in reads no outline. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    /** Drops the open document; a load still waiting on the looper is cancelled. */
    private void recycle() {
        loadGeneration++;
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        pageCount = 0;
        currentPage = 0;
        invalidate();
    }

    /** Like the real view, the document is opened after load() returns, on the main looper. */
    private void load(final Configurator configurator) {
        recycle();
        final int generation = loadGeneration;
        handler.post(() -> {
            if (generation == loadGeneration) {
                open(configurator);
            }
        });
    }

    /** Counts the file's page objects (/Type /Page); a file without them counts as one page. */
    private void open(Configurator c) {
        int pages = 0;
        try (InputStream in = c.documentSource.open(getContext())) {
            String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) throw new IOException("File not in PDF format or corrupted.");
            // password() stores nothing, so any file with an /Encrypt entry fails even when the
            // right password is given, unlike the library, which opens it with that password.
            if (text.contains("/Encrypt")) throw new PdfPasswordException("Password required or incorrect password");
            // Pages are counted from the raw bytes, unlike the library, which asks pdfium; the \b
            // keeps /Type /Pages tree nodes out of the count.
            Matcher m = Pattern.compile("/Type\\s*/Page\\b").matcher(text);
            while (m.find()) pages++;
        } catch (IOException | RuntimeException e) {
            if (c.onErrorListener != null) {
                c.onErrorListener.onError(e);
            } else {
                Log.e("PDFView", "load pdf error", e);
            }
            return;
        }
        pageCount = Math.max(1, pages);
        swipeHorizontal = c.swipeHorizontal;
        onPageChangeListener = c.onPageChangeListener;
        onTapListener = c.onTapListener;
        scrollHandle = c.scrollHandle;
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        if (c.onLoadCompleteListener != null) {
            c.onLoadCompleteListener.loadComplete(pageCount);
        }
        showPage(c.defaultPage);
    }

    private void showPage(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (scrollHandle != null) {
            scrollHandle.setPageNum(currentPage + 1);
        }
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    /** A plain page: a white sheet with its page number. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setTextSize(Math.max(12f, getWidth() / 24f));
        canvas.drawText(String.valueOf(currentPage + 1), getWidth() / 2f, getHeight() / 2f, ink);
    }

    /** A swipe (up/left for the next page, down/right for the previous) turns one page; a tap goes to the OnTapListener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageCount == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float along = swipeHorizontal ? dx : dy;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A move along the swipe axis longer than three touch slops turns one page (dy of
                // -200 px with an 8 px slop passes 24 and goes to the next page); a move within
                // one slop on both axes is a tap; anything between does nothing, whereas the
                // library scrolls and flings continuously.
                if (Math.abs(along) > slop * 3) {
                    int target = currentPage + (along < 0 ? 1 : -1);
                    if (target >= 0 && target < pageCount) {
                        showPage(target);
                    }
                } else if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    if (onTapListener != null) {
                        onTapListener.onTap(event);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /** The settings the app makes; annotation rendering, antialiasing, spacing, password and page-error listener change nothing on a plain page. */
    public class Configurator {

        private final DocumentSource documentSource;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnTapListener onTapListener;
        private int defaultPage = 0;
        private boolean swipeHorizontal = false;
        private ScrollHandle scrollHandle = null;

        private Configurator(DocumentSource documentSource) {
            this.documentSource = documentSource;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
