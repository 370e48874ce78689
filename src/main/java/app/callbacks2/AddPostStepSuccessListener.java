/*
 * Success callback for a PostUploadListener step. It closes the step activity's progress dialog
 * and shows an "Updated..." toast. The task result passed in is not read.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

public class AddPostStepSuccessListener implements OnSuccessListener {

    public final PostUploadListener addPostStep;

    public AddPostStepSuccessListener(PostUploadListener addPostStep) {
        this.addPostStep = addPostStep;
    }

    @Override
    public void onSuccess(Object o) {

        addPostStep.activity.progressDialog.dismiss();
        Toast.makeText(addPostStep.activity,"Updated...",Toast.LENGTH_SHORT).show();

        addPostStep.activity.progressDialog.dismiss();



    }
}
