/*
 * Second stage of deleting a book: once its file is gone from Storage, it removes the book's
 * record at Books/{bookId} in the Realtime Database. A successful removal closes the dialog and
 * shows a toast. A failed removal hands the same dialog, tag and context to
 * BookDeleteFailureListener. The dialog opened by the caller stays up across both stages and is
 * dismissed once, on whichever outcome the record removal has.
 */
package app.books;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Runs once the book's PDF is deleted from Storage, then removes the book's record Books/{id}.
 */
public class BookDeleteSuccessListener implements OnSuccessListener<Void> {
    public final String tag;
    public final String bookId;
    public final ProgressDialog progressDialog;
    public final Context context;

    public BookDeleteSuccessListener(String tag, String bookId, ProgressDialog progressDialog, Context context) {
        this.tag = tag;
        this.bookId = bookId;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onSuccess(Void unused) {
        Log.d(tag, "deleteBook: Deleted from storage");
        Log.d(tag, "deleteBook: Now deleting info from db");
        // removeValue deletes the whole node, including every field stored under the book's id.
        FirebaseDatabase.getInstance().getReference("Books").child(bookId)
                .removeValue()
                .addOnSuccessListener(aVoid -> {
                    Log.d(tag, "deleteBook: Deleted from db too");
                    progressDialog.dismiss();
                    Toast.makeText(context, "Book Deleted Successfully...", Toast.LENGTH_SHORT).show();
                })
                .addOnFailureListener(new BookDeleteFailureListener(progressDialog, tag, context));
    }
}
