/*
 * Sends an existing file's bytes unchanged to the Android print framework. onLayout reports a
 * document with an unknown page count, then onWrite copies the file at filePath into the print
 * destination in 16 KB chunks. The result is reported through the callback as cancelled, finished
 * for all pages, or failed. The ListAdapter methods return fixed empty or false values and keep no
 * data.
 */
package app.pdf;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePrintAdapter extends PrintDocumentAdapter implements ListAdapter {
    public String filePath;

    /**
     * The context is not kept; only the path is stored and read later by onWrite.
     */
    public FilePrintAdapter (Context c,String fileToPrint){
        filePath=fileToPrint;
    }

    /**
     * The ListAdapter methods from here down to isEnabled describe an empty list: no items, null
     * items and views, and observers that are never stored.
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {

        // Respond to cancellation request
        if (cancellationSignal.isCanceled() ) {
            // A cancelled layout is reported and the method returns without building document
            // info.
            callback.onLayoutCancelled();
            return;
        }

        // Return print information to print framework
        PrintDocumentInfo info = new PrintDocumentInfo
                .Builder(" file name")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        // Content layout reflow is complete
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal, final WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;

        try {

            // The file is opened again on each write; a missing or unreadable file throws here and
            // is reported as a failure in the catch below.
            File f = new File(filePath);

            input = new FileInputStream(f);
            output = new FileOutputStream(destination.getFileDescriptor());

            // Example: a 40,000-byte file is copied in reads of 16384, 16384 and 7232 bytes, then
            // read returns -1 and the loop ends.
            byte[] buf = new byte[16384];
            int bytesRead;

            // Cancellation is checked after each read, so copying stops between chunks; the chunk
            // read in that pass is not written.
            while ((bytesRead = input.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
                output.write(buf, 0, bytesRead);
            }

            // A cancel leaves the loop the same way end of file does, so the signal is checked
            // again to pick the right callback.
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // The whole file passes through as it is, so ALL_PAGES is reported whatever page
                // range was requested.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            // Any exception, including a failure to open either stream, becomes a write failure
            // carrying its message.
            callback.onWriteFailed(e.getMessage());
            Log.d("ROBIN", "onWrite: "+e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                Log.d("ROBIN", "onWrite: "+e);
            }
        }
    }
}
