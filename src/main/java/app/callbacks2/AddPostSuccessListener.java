package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostSuccessListener implements e6.f_2<Void> {


    public final AddPostUploadListener owner;

    public AddPostSuccessListener(AddPostUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void b(Void aVoid) {
        //added in db
        owner.activity.progressDialog.dismiss();
        Toast.makeText(owner.activity, "Post published", Toast.LENGTH_SHORT).show();
        //reset views
        owner.activity.titleEditText.setText("");
        owner.activity.descriptionEditText.setText("");
        owner.activity.imageView.setImageURI(null);
        owner.activity.imageUri = null;

        //send notif
        String topic = android.support.v4.media.a_2.a("").append(owner.postId).toString();
        String NOTIFICATION_TITLE = androidx.appcompat.widget.n_2.a(android.support.v4.media.a_2.a(""), owner.activity.uName, " added new post in forum");
        String NOTIFICATION_MESSAGE = android.support.v4.media.a_2.a("").append(owner.title).append("\n").append(owner.description).toString();
        String NOTIFICATION_TYPE = "PostNotification";


        AddPostActivity.prepareNotification(owner.activity, topic, NOTIFICATION_TITLE, NOTIFICATION_MESSAGE, NOTIFICATION_TYPE, "POST");

    }
}
