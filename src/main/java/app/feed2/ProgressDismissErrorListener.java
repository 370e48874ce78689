/*
 * Failure callback for a post operation that showed a progress dialog. It dismisses the dialog and
 * then shows the exception message in a toast, using the owning PostAdapter's context.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;
import com.google.android.gms.tasks.OnFailureListener;

public class ProgressDismissErrorListener implements OnFailureListener {
    public final PostAdapter owner;
    public final ProgressDialog progressDialog;

    public ProgressDismissErrorListener(PostAdapter owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Exception next) {
        progressDialog.dismiss();
        // Appending "" means a null message shows as the word "null" instead of throwing.
        Toast.makeText(owner.context,
                (next.getMessage() + ""),
                Toast.LENGTH_SHORT).show();
    }
}
