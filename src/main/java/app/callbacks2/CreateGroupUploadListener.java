/*
 * After a group icon upload succeeds, this asks storage for the uploaded file's download URL and
 * blocks until that task finishes. It then closes the progress dialog and passes the title,
 * description, type and URL text to createGroup. If the URL lookup fails, the exception goes to a
 * CreateGroupErrorListener for the same activity.
 */
package app.callbacks2;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;

public class CreateGroupUploadListener implements OnSuccessListener {

    public final CreateGroupActivity createGroupActivity;
    public final String groupTitle;
    public final String groupDescription;
    public final String groupType;

    public CreateGroupUploadListener(CreateGroupActivity createGroupActivity, String groupTitle, String groupDescription, String groupType) {
        this.createGroupActivity = createGroupActivity;
        this.groupTitle = groupTitle;
        this.groupDescription = groupDescription;
        this.groupType = groupType;
    }

    @Override
    public void onSuccess(Object o) {


        // The result is cast to UploadTask.TaskSnapshot, so this listener only fits an upload
        // task; the file's storage reference supplies the URL lookup.
        Task<Uri> uriTask = ((UploadTask.TaskSnapshot) o).getStorage().getDownloadUrl();

        while (!uriTask.isComplete());
        if (uriTask.isSuccessful()){
            Uri downloadUri = uriTask.getResult();

            createGroupActivity.progressDialog.dismiss();

            // Each argument is concatenated with "", so a null title, description or type reaches
            // createGroup as the text "null".
            createGroupActivity.createGroup(
                    ""+groupTitle,
                    ""+groupDescription,
                    ""+groupType,
                    ""+downloadUri
            );

        }
        if (!uriTask.isSuccessful()) new CreateGroupErrorListener(createGroupActivity).onFailure(uriTask.getException());
    }
}
