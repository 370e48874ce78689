/*
 * Send-button handler for the add-comment dialog on the admin PDF detail screen. It trims the
 * typed text into activity.searchTerm; empty text gives a toast and keeps the dialog open,
 * otherwise it closes the dialog, shows the progress dialog and writes a comment map to
 * Books/<bookId>/Comments/<timestamp>. PdfDetailCommentSuccessListener or
 * PdfDetailCommentFailureListener then closes the progress dialog and reports the outcome.
 */
package app.admin.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;

import java.util.HashMap;

public class PdfDetailCommentClickListener implements View.OnClickListener {
    public final PdfDetailAdminActivity activity;
    public final TextInputEditText commentInput;
    public final androidx.appcompat.app.AlertDialog dialog;

    public PdfDetailCommentClickListener(PdfDetailAdminActivity activity, TextInputEditText commentInput, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.commentInput = commentInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.searchTerm = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.searchTerm)) {
            Toast.makeText(activity, "Text field empty", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            activity.progressDialog.setMessage("Adding comment...");
            activity.progressDialog.show();
            // The key is the current time in milliseconds as text: if the clock reads 1234, the id
            // is "1234" and the node is Books/<bookId>/Comments/1234. Two comments on one book in
            // the same millisecond share that key, and the later write replaces the earlier.
            String timestamp = TimestampAppender.appendTimestamp(new StringBuilder());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", "" + timestamp);
            String id = activity.bookId;
            StringBuilder bookBuilder = new StringBuilder();
            bookBuilder = StringBuilderUtil.appendAndPut(bookBuilder, id, hashMap, "bookId", "");
            bookBuilder = StringBuilderUtil.appendAndPut(bookBuilder, timestamp, hashMap, "timestamp", "");
            bookBuilder = StringBuilderUtil.appendAndPut(bookBuilder, activity.searchTerm, hashMap, "comment", "");
            String uid = activity.auth.getUid();
            // The uid entry is the builder's accumulated text ending with the signed-in user's id
            // from activity.auth.
            bookBuilder.append(uid);
            hashMap.put("uid", bookBuilder.toString());
            com.google.firebase.database.DatabaseReference ref = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Books");
            ref.keepSynced(true);
            // setValue replaces whatever the timestamp node held with this map.
            DatabaseChildWriter.writeChild(ref, activity.bookId, "Comments", timestamp, hashMap)
                    .addOnSuccessListener(new PdfDetailCommentSuccessListener(activity))
                    .addOnFailureListener(new PdfDetailCommentFailureListener(activity));
        }

    }
}
