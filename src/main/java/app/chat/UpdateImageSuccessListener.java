package app.chat;

import android.widget.Toast;

/**
 * On a successful write of the new url to the user record, this is where the upload progress ends.
 */
public class UpdateImageSuccessListener implements e6.f_2 {
    public final ProfileFragment.UploadCompleteListener parent;

    @Override
    public void b(Object unused) {
        //url in user's database of current user updated
        //dismiss progress
        parent.fragment.progressDialog.dismiss();
        Toast.makeText(parent.fragment.j(), "Image Updated", Toast.LENGTH_SHORT).show();
    }

    public UpdateImageSuccessListener(ProfileFragment.UploadCompleteListener parent) {
        this.parent = parent;
    }
}
