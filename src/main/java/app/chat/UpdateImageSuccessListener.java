/*
 * Success handler for the write of the new image URL into the user record; it closes the progress
 * dialog opened when the upload began and toasts a confirmation, ignoring the result value.
 */
package app.chat;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

public class UpdateImageSuccessListener implements OnSuccessListener {
    public final ProfileFragment.UploadCompleteListener parent;

    @Override
    public void onSuccess(Object unused) {
        //url in user's database of current user updated
        //dismiss progress
        parent.fragment.progressDialog.dismiss();
        Toast.makeText(parent.fragment.getActivity(), "Image Updated", Toast.LENGTH_SHORT).show();
    }

    public UpdateImageSuccessListener(ProfileFragment.UploadCompleteListener parent) {
        this.parent = parent;
    }
}
