/*
 * Failure callback for an add-post task: it closes the activity's progress dialog and then shows
 * the exception message as a short toast.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostErrorListener2 implements OnFailureListener {

    public final AddPostActivity addPostActivity;

    public AddPostErrorListener2(AddPostActivity addPostActivity) {
        this.addPostActivity = addPostActivity;
    }

    @Override
    public void onFailure(Exception e) {
        addPostActivity.progressDialog.dismiss();
        // Concatenating with an empty string makes a null exception message show as the text
        // "null".
        Toast.makeText(addPostActivity,""+e.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
