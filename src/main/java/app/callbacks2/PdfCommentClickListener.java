/*
 * Posts a comment on a book from a dialog's text field. Empty or whitespace-only text only shows a
 * toast and leaves the dialog open. Otherwise the dialog closes, a progress dialog appears, and a
 * comment record is written under the book, with separate listeners handling success and failure.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class PdfCommentClickListener implements View.OnClickListener {
    public final PdfDetailUserActivity pdfActivity;
    public final TextInputEditText commentInput;
    public final AlertDialog dialog;

    public PdfCommentClickListener(PdfDetailUserActivity pdfActivity, TextInputEditText commentInput, AlertDialog dialog) {
        this.pdfActivity = pdfActivity;
        this.commentInput = commentInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //get the comment text
        pdfActivity.pendingText = commentInput.getText().toString().trim();

        //validate data
        if (TextUtils.isEmpty(pdfActivity.pendingText)) {
            //no comment posted
            Toast.makeText(pdfActivity, "Text field empty", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            pdfActivity.progressDialog.setMessage("Adding comment...");
            pdfActivity.progressDialog.show();

            //timestamp
            String timestamp = "" + System.currentTimeMillis();
            //setup data to add in db for comment
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id", "" + timestamp);
            hashMap.put("bookId", "" + pdfActivity.bookId);
            hashMap.put("timestamp", "" + timestamp);
            hashMap.put("comment", "" + pdfActivity.pendingText);
            hashMap.put("uid", "" + pdfActivity.auth.getUid());
            //put data in db: Books > bookId > Comments > commentId > commentData
            DatabaseReference booksRef = FirebaseDatabase.getInstance().getReference("Books");
            // keepSynced(true) keeps the whole Books location cached on the device and synced
            // while the app runs.
            booksRef.keepSynced(true);
            // The failure listener dismisses the progress dialog and shows the reason. Success
            // goes to the added listener.
            booksRef.child(pdfActivity.bookId).child("Comments").child(timestamp).setValue(hashMap).addOnSuccessListener(new PdfCommentAddedListener(pdfActivity)).addOnFailureListener(new PdfCommentFailureListener(pdfActivity));
        }
    }
}
