/*
 * Handles the choice made in a two-item admin dialog for a PDF book: item 0 opens PdfEditActivity
 * with the book id, item 1 deletes the book's files from Firebase Storage. Deletion shows a
 * progress dialog that can't be dismissed by touching outside it, deletes the cover image when an
 * image URL is present, then deletes the PDF file. BookDeleteSuccessListener or
 * BookDeleteFailureListener finishes the work and receives the dialog and context.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

import app.books.BookDeleteFailureListener;
import app.books.BookDeleteSuccessListener;
import app.books.DeleteImageListener;

public class BookActionListener implements DialogInterface.OnClickListener {

    public final PdfAdminAdapter owner;
    public final String bookId;
    public final String filePath;
    public final String bookTitle;
    public final String imageUrl;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The index is the position of the chosen item; any index other than 0 or 1 does nothing.
        if (i == 0) {
            /*user clicked edit*/
            Intent intent = new Intent(owner.context, PdfEditActivity.class);
            intent.putExtra("bookId", bookId);

            owner.context.startActivity(intent);
        } else if (i == 1) {
            /*delete*/
            Context context = owner.context;
            // StringBuilder turns a null field into the four-character text "null", so a null
            // image URL passes the emptiness check below and ends in the catch.
            String bookId = new StringBuilder("").append(this.bookId).toString();
            String filePath = new StringBuilder("").append(this.filePath).toString();
            String bookTitle = new StringBuilder("").append(this.bookTitle).toString();
            String imageUrl = new StringBuilder("").append(this.imageUrl).toString();

            String TAG = "DELETE_BOOK_TAG";
            Log.d(TAG, "deleteBook: Deleting");
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Please wait");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Deleting " + bookTitle + " ...");
            progressDialog.show();

            // Only success of the image delete is listened for, and the PDF delete below starts
            // without waiting for it.
            if (!TextUtils.isEmpty(imageUrl)) {
                try {

                    /*delete image from storage*/

                    StorageReference photoRef =  FirebaseStorage.getInstance().getReferenceFromUrl(imageUrl);
                    photoRef.delete().addOnSuccessListener(new DeleteImageListener(TAG));
                }catch (IllegalArgumentException e) {
                    Log.e(TAG, new StringBuilder("deleteBook: Image cannot be null or empty")
                            .append(e.getMessage()).toString());
                }
            }


            Log.d(TAG, "deleteBook: Deleting from storage...");
            // This lookup sits outside any try, so filePath must be a valid storage URL.
            StorageReference storageReference = FirebaseStorage.getInstance().getReferenceFromUrl(filePath);
            storageReference.delete()
                    .addOnSuccessListener(new BookDeleteSuccessListener(TAG, bookId, progressDialog, context))
                    .addOnFailureListener(new BookDeleteFailureListener(progressDialog, TAG, context));
        }
    }

    public BookActionListener(PdfAdminAdapter owner, String bookId, String filePath, String bookTitle, String imageUrl) {

        this.owner = owner;
        this.bookId = bookId;
        this.filePath = filePath;
        this.bookTitle = bookTitle;
        this.imageUrl = imageUrl;
    }
}
