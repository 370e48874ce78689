/*
 * Failure callback for publishing a post: closes the progress dialog on the owner's activity and
 * shows the exception message as a short toast, which reads "null" when the exception has no
 * message.
 */
package app.callbacks2;

import android.widget.Toast;
import com.google.android.gms.tasks.OnFailureListener;

public class AddPostFailureListener implements OnFailureListener {


    public final AddPostUploadListener owner;

    public AddPostFailureListener(AddPostUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        owner.activity.progressDialog.dismiss();
        //failed adding post in db
        Toast.makeText(owner.activity, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
