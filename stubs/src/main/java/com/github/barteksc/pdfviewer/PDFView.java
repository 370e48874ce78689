// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer): PDFView, a plain renderer that opens the asset, file, URI or bytes it is given, reports load, page changes and errors, and shows one page at a time (swipe to turn).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {

    private static final String TAG = PDFView.class.getSimpleName();

    /** Where the document's bytes come from. */
    private interface DocumentSource {
        byte[] read(Context context) throws IOException;
    }

    private final PdfiumCore pdfiumCore;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PdfDocument pdfDocument;
    private int pageCount;
    private int currentPage;
    private int loadGeneration;

    private boolean swipeHorizontal;
    private ScrollHandle scrollHandle;
    private OnPageChangeListener onPageChangeListener;
    private OnPageErrorListener onPageErrorListener;
    private OnTapListener onTapListener;

    private Bitmap pageBitmap;
    private int renderedPage = -1;
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pdfiumCore = new PdfiumCore(context);
        setWillNotDraw(false);
    }

    public Configurator fromAsset(final String assetName) {
        return new Configurator(context -> readAll(context.getAssets().open(assetName)));
    }

    public Configurator fromFile(final File file) {
        return new Configurator(context -> readAll(new FileInputStream(file)));
    }

    public Configurator fromUri(final Uri uri) {
        return new Configurator(context -> {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new FileNotFoundException(String.valueOf(uri));
            return readAll(in);
        });
    }

    public Configurator fromBytes(final byte[] bytes) {
        return new Configurator(context -> bytes);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public PdfDocument.Meta getDocumentMeta() {
        return pdfDocument == null ? null : pdfiumCore.getDocumentMeta(pdfDocument);
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return pdfDocument == null ? new ArrayList<>() : pdfiumCore.getTableOfContents(pdfDocument);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Drops the open document; a load still waiting on the looper is cancelled. */
    private void recycle() {
        loadGeneration++;
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        pdfDocument = null;
        pageCount = 0;
        currentPage = 0;
        pageBitmap = null;
        renderedPage = -1;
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

    private void open(Configurator c) {
        PdfDocument document;
        try {
            document = pdfiumCore.newDocument(c.documentSource.read(getContext()), c.password);
        } catch (IOException | RuntimeException e) {
            if (c.onErrorListener != null) {
                c.onErrorListener.onError(e);
            } else {
                Log.e(TAG, "load pdf error", e);
            }
            return;
        }
        pdfDocument = document;
        pageCount = pdfiumCore.getPageCount(document);
        swipeHorizontal = c.swipeHorizontal;
        onPageChangeListener = c.onPageChangeListener;
        onPageErrorListener = c.onPageErrorListener;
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
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (scrollHandle != null) {
            scrollHandle.setPageNum(currentPage + 1);
        }
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (pdfDocument == null || pageCount == 0 || width == 0 || height == 0) {
            return;
        }
        boolean stale = pageBitmap == null || pageBitmap.getWidth() != width || pageBitmap.getHeight() != height;
        if (renderedPage != currentPage || (stale && pageBitmap != null)) {
            renderedPage = currentPage;
            try {
                pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pdfiumCore.renderPageBitmap(pdfDocument, pageBitmap, currentPage, 0, 0, width, height);
            } catch (RuntimeException e) {
                pageBitmap = null;
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(currentPage, e);
                }
            }
        }
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
        }
    }

    /** A swipe (up/left for the next page, down/right for the previous) turns one page; a tap goes to the OnTapListener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfDocument == null) {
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
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    public class Configurator {

        private final DocumentSource documentSource;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageErrorListener onPageErrorListener;
        private OnTapListener onTapListener;
        private int defaultPage = 0;
        private boolean swipeHorizontal = false;
        private boolean annotationRendering = false;
        private boolean antialiasing = true;
        private int spacing = 0;
        private String password = null;
        private ScrollHandle scrollHandle = null;

        private Configurator(DocumentSource documentSource) {
            this.documentSource = documentSource;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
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
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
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
            this.onPageErrorListener = onPageErrorListener;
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
