/*
 * Handles a failed book deletion step: it logs the exception message under the caller's tag,
 * closes the caller's progress dialog and shows the message in a short toast.
 */
package app.books;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Closes the progress dialog and shows why deleting a book failed.
 */
public class BookDeleteFailureListener implements OnFailureListener {
    public final ProgressDialog progressDialog;
    public final String tag;
    public final Context context;

    public BookDeleteFailureListener(ProgressDialog progressDialog, String tag, Context context) {
        this.progressDialog = progressDialog;
        this.tag = tag;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        // The "deleteBook:" prefix lets this line be read with the other deletion logs under the
        // same tag.
        Log.d(tag, "deleteBook: failed to delete due to " + e.getMessage());
        // The dialog is dismissed before the toast, so the user is not left behind a spinner after
        // the failure.
        progressDialog.dismiss();
        // Concatenating with "" turns a null exception message into the text "null" instead of
        // passing null to makeText.
        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
