/*
 * Runs after a post is saved. It closes the add-post screen's progress dialog, shows a toast,
 * clears the title, description, image preview and selected image URI, then prepares a POST
 * notification for the topic.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public class PostPublishSuccessListener implements OnSuccessListener<Void> {
    public final AddPostActivity addPostActivity;
    public final String topicId;
    public final String postTitle;
    public final String postBody;

    public PostPublishSuccessListener(AddPostActivity addPostActivity, String topicId, String postTitle, String postBody) {
        this.addPostActivity = addPostActivity;
        this.topicId = topicId;
        this.postTitle = postTitle;
        this.postBody = postBody;
    }

    @Override
    public void onSuccess(Void aVoid) {
        addPostActivity.progressDialog.dismiss();
        Toast.makeText(addPostActivity, "Post published", Toast.LENGTH_SHORT).show();
        //reset views
        addPostActivity.titleInput.setText("");
        addPostActivity.descriptionInput.setText("");
        addPostActivity.imageView.setImageURI(null);

        // Clearing the URI as well as the preview means the screen's next post has no image unless
        // a new one is picked.
        addPostActivity.imageUri = null;

        // send notification
        String notificationMessage = addPostActivity.userName + " added new post in forum";

        String notificationTitle = "" + topicId;
        // For example, topic "Math", title "Exam" and body "Room 4" give notification title
        // "Math", description "Exam\nRoom 4", and the message "<userName> added new post in
        // forum".
        String notificationDescription = postTitle + "\n" + postBody;

        String notificationType = "POST";

        AddPostActivity.prepareNotification(addPostActivity, notificationTitle, notificationMessage, notificationDescription, "PostNotification", notificationType);
    }
}
