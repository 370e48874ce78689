/*
 * Failure handler for the write of the new image URL into the user record; it closes the progress
 * dialog opened by uploadProfileImage and toasts a generic error, reaching the fragment through
 * the upload listener.
 */
package app.chat;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class UpdateImageFailureListener implements OnFailureListener {
    public final ProfileFragment.UploadCompleteListener parent;

    @Override
    public void onFailure(Exception e) {
        //error, dismiss progress
        parent.fragment.progressDialog.dismiss();
        Toast.makeText(parent.fragment.getActivity(), "Error updating Image", Toast.LENGTH_SHORT).show();
    }

    public UpdateImageFailureListener(ProfileFragment.UploadCompleteListener parent) {

        this.parent = parent;
    }
}
