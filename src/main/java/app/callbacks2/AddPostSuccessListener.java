/*
 * Runs once the post record is written. It closes the progress dialog, confirms with a toast,
 * clears the title, description and picked image on the activity, then asks the activity to send a
 * "PostNotification" whose topic is the post id. Every value it uses comes from the owning
 * AddPostUploadListener, which holds the activity and the post's id, title and description.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public class AddPostSuccessListener implements OnSuccessListener<Void> {


    public final AddPostUploadListener owner;

    public AddPostSuccessListener(AddPostUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        //added in db
        owner.activity.progressDialog.dismiss();
        Toast.makeText(owner.activity, "Post published", Toast.LENGTH_SHORT).show();
        //reset views
        owner.activity.titleEditText.setText("");
        owner.activity.descriptionEditText.setText("");
        owner.activity.imageView.setImageURI(null);
        // Resets the stored Uri as well as the preview, so the activity no longer holds the
        // published image.
        owner.activity.imageUri = null;

        //send notif
        String topic = new StringBuilder("").append(owner.postId).toString();
        // With uName "X", title "T" and description "D", the title becomes "X added new post in
        // forum" and the message "T\nD".
        String NOTIFICATION_TITLE = new StringBuilder("").append(owner.activity.uName).append(" added new post in forum").toString();
        String NOTIFICATION_MESSAGE = new StringBuilder("").append(owner.title).append("\n").append(owner.description).toString();
        String NOTIFICATION_TYPE = "PostNotification";


        AddPostActivity.prepareNotification(owner.activity, topic, NOTIFICATION_TITLE, NOTIFICATION_MESSAGE, NOTIFICATION_TYPE, "POST");

    }
}
