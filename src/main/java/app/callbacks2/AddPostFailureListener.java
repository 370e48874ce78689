package app.callbacks2;

import android.widget.Toast;

public class AddPostFailureListener implements e6.e_2 {


    public final AddPostUploadListener owner;

    public AddPostFailureListener(AddPostUploadListener owner) {
        this.owner = owner;
    }

    /**
     * Runs when the post record write fails; it closes the owner's progress dialog and shows the
     * exception message.
     */
    @Override
    public void a(Exception e) {
        owner.activity.progressDialog.dismiss();
        //failed adding post in db
        Toast.makeText(owner.activity, android.support.v4.media.a_2.a("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
