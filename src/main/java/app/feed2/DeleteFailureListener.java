/*
 * Failure handler for a post delete task. It dismisses the progress dialog the caller showed and
 * toasts the exception message in the owning PostAdapter2's context.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnFailureListener;

public class DeleteFailureListener implements OnFailureListener {
    public final PostAdapter2 owner;
    public final ProgressDialog progressDialog;

    public DeleteFailureListener(PostAdapter2 owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The dialog is dismissed before the toast. The "" + prefix turns a null message into the
        // text "null" instead of passing null.
        progressDialog.dismiss();
        //show error
        Toast.makeText(owner.context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
