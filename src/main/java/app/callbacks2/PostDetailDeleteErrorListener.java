/*
 * Failure callback for deleting a post in PostDetailActivity. It closes the progress dialog it was
 * given, not one owned by the activity, and toasts the exception message.
 */
package app.callbacks2;

import android.app.ProgressDialog;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class PostDetailDeleteErrorListener implements OnFailureListener {
    public final PostDetailActivity activity;
    public final ProgressDialog progressDialog;

    public PostDetailDeleteErrorListener(PostDetailActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Exception e) {
        progressDialog.dismiss();
        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
