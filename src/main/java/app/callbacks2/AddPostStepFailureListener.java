/*
 * Failure callback tied to a PostUploadListener step: through the step's activity field it
 * dismisses the progress dialog and toasts the exception message.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class AddPostStepFailureListener implements OnFailureListener {

    /**
     * Only the step's activity is used.
     */
    public final PostUploadListener addPostStep;

    public AddPostStepFailureListener(PostUploadListener addPostStep) {
        this.addPostStep = addPostStep;
    }

    @Override
    public void onFailure(Exception e) {

        addPostStep.activity.progressDialog.dismiss();
        Toast.makeText(addPostStep.activity,""+e.getMessage(),Toast.LENGTH_SHORT).show();

    }
}
