/*
 * Starts the book-store PDF load once the database value arrives. It reads the "url" and "title"
 * children, shows a shortened title, and downloads the file's bytes from Firebase Storage. A
 * successful download goes to PdfBytesLoadListener, which renders the PDF. A failed download, or a
 * cancelled database read, ends in PdfLoadFailureListener, which logs it and hides the progress
 * bar.
 */
package reader;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import app.callbacks2.SnapshotValueHelper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PdfBookStoreDataListener
    implements ValueEventListener
{

    public final PdfBookStoreViewActivity activity;

    public PdfBookStoreDataListener(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
        activity = pdfBookStoreViewActivity;
    }

    /**
     * Database errors are handed to the same handler used when the PDF download fails.
     */
    @Override
    public void onCancelled(DatabaseError databaseerror)
    {
        Log.d("PDF_VIEW_TAG", "onCancelled: " + databaseerror.getMessage());
        new PdfLoadFailureListener(activity).onFailure(databaseerror.toException());
    }

    @Override
    public void onDataChange(DataSnapshot datasnapshot)
    {
        String s = SnapshotValueHelper.getChildString(datasnapshot, "url", new StringBuilder(""));
        String s1 = SnapshotValueHelper.getChildString(datasnapshot, "title", new StringBuilder(""));
        int i = PdfBookStoreViewActivity.defaultPage;
        Log.d("PDF_VIEW_TAG", (new StringBuilder()).append("onDataChange: PDF URL ").append(s).toString());
        Log.d("PDF_VIEW_TAG", "loadBookFromUrl: get pdf from storage " + s + " " + s1);
        // Titles longer than 15 characters are shortened with an ellipsis
        String trimmed = s1.trim();
        // A title over 15 characters after trimming keeps its first 15 and gains "...", e.g.
        // "Mathematics Syllabus" becomes "Mathematics Syl..."; a title of exactly 15 characters is
        // shown in full.
        String title = trimmed.length() > 15 ? trimmed.substring(0, 15) + "..." : s1.trim();
        activity.titleView.setText(title);
        // getBytes buffers the whole file in memory, and the task fails if the file is larger than
        // the byte cap given.
        Task<byte[]> task = FirebaseStorage.getInstance().getReferenceFromUrl(s).getBytes(0x6acfc0L);
        PdfBytesLoadListener successListener = new PdfBytesLoadListener(activity);
        // Both listeners share the same activity, so either outcome acts on that screen.
        task.addOnSuccessListener(successListener);
        task.addOnFailureListener(new PdfLoadFailureListener(activity));
    }
}
