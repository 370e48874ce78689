/*
 * Handles the confirm button of a comment dialog. It reads and trims the typed text, rejects empty
 * input with a toast, then dismisses the dialog and shows the activity's progress dialog while a
 * comment map is written to the Realtime Database. One timestamp string serves as the child key
 * under the book's Comments and as the map's id and timestamp. The outcome goes to
 * PdfCommentSuccessListener or CommentFailureListener, each built with the same activity.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.admin.callbacks.DatabaseChildWriter;
import app.admin.callbacks.StringBuilderUtil;
import app.admin.callbacks.TimestampAppender;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class CommentClickListener implements View.OnClickListener {
    public final PdfDetailFavoriteActivity activity;
    public final com.google.android.material.textfield.TextInputEditText commentInput;
    public final androidx.appcompat.app.AlertDialog dialog;

    public CommentClickListener(PdfDetailFavoriteActivity activity, com.google.android.material.textfield.TextInputEditText commentInput, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.commentInput = commentInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The trimmed text is kept on the activity's lastSku field, so the activity can still read
        // it after this click.
        activity.lastSku = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.lastSku)) {
            Toast.makeText(activity, "Text field empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed only after input passes the empty check, so an empty submit
        // leaves it open for another try.
        dialog.dismiss();
        final PdfDetailFavoriteActivity context = activity;
        context.progressDialog.setMessage("Adding comment...");
        context.progressDialog.show();
        // The timestamp is computed once and reused for id, timestamp and the child key, so all
        // three always match.
        String timeStamp = TimestampAppender.appendTimestamp(new StringBuilder(""));
        java.util.HashMap<String, Object> hashMap = new java.util.HashMap<>();
        hashMap.put("id", "" + timeStamp);
        // One builder is threaded through the three appendAndPut calls; after them the auth uid is
        // appended, and the builder's whole text is stored as the uid field.
        StringBuilder callback = StringBuilderUtil.appendAndPut(new StringBuilder(""), activity.bookId, hashMap, "bookId", "");
        callback = StringBuilderUtil.appendAndPut(callback, timeStamp, hashMap, "timestamp", "");
        callback = StringBuilderUtil.appendAndPut(callback, activity.lastSku, hashMap, "comment", "");
        callback = callback.append(activity.auth.getUid());

        String uid = callback.toString();

        hashMap.put("uid", uid);

        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("Books");
        // keepSynced(true) asks the client to keep the Books location synchronized in its local
        // cache.
        dbRef.keepSynced(true);
        DatabaseChildWriter.writeChild(dbRef, activity.bookId, "Comments", timeStamp, hashMap)
                .addOnSuccessListener(new PdfCommentSuccessListener(activity))
                .addOnFailureListener(new CommentFailureListener(activity));

    }
}
