package app.chat;

import android.widget.Toast;

/**
 * On failure to write the new url to the user record, ends the upload progress and reports the
 * error.
 */
public class UpdateImageFailureListener implements e6.e_2 {
    public final ProfileFragment.UploadCompleteListener parent;

    @Override
    public void a(Exception e) {
        //error, dismiss progress
        parent.fragment.progressDialog.dismiss();
        Toast.makeText(parent.fragment.j(), "Error updating Image", Toast.LENGTH_SHORT).show();
    }

    public UpdateImageFailureListener(ProfileFragment.UploadCompleteListener parent) {

        this.parent = parent;
    }
}
