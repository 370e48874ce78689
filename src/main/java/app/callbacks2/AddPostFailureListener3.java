/*
 * Failure callback for an add-post task that dismisses the activity's progress dialog first and
 * then toasts the exception's message, so the busy indicator never outlives the error.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostFailureListener3 implements OnFailureListener {

    public final AddPostActivity addPostActivity;

    public AddPostFailureListener3(AddPostActivity addPostActivity) {
        this.addPostActivity = addPostActivity;
    }

    @Override
    public void onFailure(Exception e) {
         addPostActivity.progressDialog.dismiss();
        // A null message appears as the literal text "null" because of the string concatenation.
        Toast.makeText(addPostActivity,""+e.getMessage(),Toast.LENGTH_SHORT).show();

    }
}
