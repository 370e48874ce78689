/*
 * Deletes one comment when a dialog button is pressed, removing the node
 * Books/<bookId>/Comments/<commentId> built from the PdfModel's ids, then dismisses the dialog and
 * toasts the outcome.
 */
package app.feed2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.admin.callbacks.SyncedReferenceFactory;

import models.PdfModel;

public class DeleteCommentListener2 implements DialogInterface.OnClickListener {
    private final CommentsAdapter holder;
    private final PdfModel comment;

    public DeleteCommentListener2(CommentsAdapter holder, PdfModel comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed only after the removal finishes, in both the success and failure
        // callbacks, so it stays open while the delete runs; the button pressed is not checked.
        SyncedReferenceFactory.getSyncedReference("Books", true)
                .child(comment.getBookId()).child("Comments").child(comment.getId())
                .removeValue()
                .addOnSuccessListener(aVoid -> {
                    // comment deleted
                    dialog.dismiss();
                    Toast.makeText(holder.context, "comment deleted", Toast.LENGTH_SHORT).show();
                })
                .addOnFailureListener(e -> {
                    // failed deleting comment
                    dialog.dismiss();
                    Toast.makeText(holder.context, "Failed to delete due to  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

}
