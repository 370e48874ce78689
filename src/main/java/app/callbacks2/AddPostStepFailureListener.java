package app.callbacks2;

import android.widget.Toast;

import e6.e_2;

public class AddPostStepFailureListener implements e_2 {

    public final PostUploadListener addPostStep;

    public AddPostStepFailureListener(PostUploadListener addPostStep) {
        this.addPostStep = addPostStep;
    }

    @Override
    public void a(Exception e) {

        // Reaches the activity through the PostUploadListener that started the step. A null
        // message shows as "null".
        addPostStep.activity.progressDialog.dismiss();
        Toast.makeText(addPostStep.activity,""+e.getMessage(),Toast.LENGTH_SHORT).show();

    }
}
