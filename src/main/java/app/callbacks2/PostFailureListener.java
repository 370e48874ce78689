/*
 * Handles a failed add-post task by closing the progress dialog and showing the exception message
 * in a toast; a null message shows as "null".
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class PostFailureListener implements OnFailureListener {
    public final AddPostActivity activity;

    public PostFailureListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, new StringBuilder().append("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
