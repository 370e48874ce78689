/*
 * Handles a failed task from the post detail screen by dismissing the activity's progress dialog
 * and showing the exception message in a short toast.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class PostDetailFailureListener implements OnFailureListener {
    public final PostDetailActivity activity;

    public PostDetailFailureListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        Toast.makeText(
                activity,
                "" + e.getMessage(),
                Toast.LENGTH_SHORT
        ).show();
    }
}
