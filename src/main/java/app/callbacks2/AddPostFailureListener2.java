/*
 * Handles a failed task for the add-post screen by closing that screen's progress dialog and
 * showing the exception's message as a short toast.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class AddPostFailureListener2 implements OnFailureListener {
    public final AddPostActivity addPostActivity;

    public AddPostFailureListener2(AddPostActivity addPostActivity) {
        this.addPostActivity = addPostActivity;
    }

    @Override
    public void onFailure(Exception e) {
        addPostActivity.progressDialog.dismiss();
        // The "" + prefix turns a null message into the text null, so the toast still gets a
        // string.
        Toast.makeText(addPostActivity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
