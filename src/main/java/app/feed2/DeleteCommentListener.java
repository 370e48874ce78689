/*
 * Click handler for one comment row. It compares the comment's author uid with the signed-in uid
 * and, on a match, opens a confirmation dialog. The positive button is a DeleteCommentListener2
 * built from the same adapter and PdfModel, so the deletion itself happens there.
 */
package app.feed2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import models.PdfModel;

/**
 * A tap on one's own comment asks to confirm, then DeleteCommentListener2 deletes it. Other users'
 * comments are left alone.
 */
public class DeleteCommentListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final String uid;
    public final PdfModel model;
    public final CommentsAdapter.CommentViewHolder holder;

    public DeleteCommentListener(CommentsAdapter adapter, String uid, PdfModel model, CommentsAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.uid = uid;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getUid() is null when nobody is signed in, so the comparison fails and the tap does
        // nothing. The field uid itself must be non-null, or this line throws.
        if (uid.equals(FirebaseAuth.getInstance().getUid())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Delete Comment");
            builder.setMessage("Are you sure you want to delete this comment?");
            builder.setPositiveButton("DELETE", new DeleteCommentListener2(adapter, model));
            // Cancel only closes the dialog and writes nothing.
            builder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }
}
