package app.chat;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

// ImageUpdateSuccessListener is a class that implements the OnSuccessListener interface
public class ImageUpdateSuccessListener implements OnSuccessListener<Void> {
    /**
     * Success callback paired with ProfileImageDeleteListener. parent gives access to the fragment
     * whose progress dialog is closed and whose activity shows the toast.
     */
    public final ProfileImageDeleteListener parent;

    // constructor for ImageUpdateSuccessListener
    public ImageUpdateSuccessListener(ProfileImageDeleteListener parent) {
        this.parent = parent;
    }

    // this method is called when the image update is successfully done
    @Override
    public void onSuccess(Void aVoid) {
        // dismiss the progress dialog
        parent.fragment.progressDialog.dismiss();
        // show a toast message to indicate that the image has been updated successfully
        Toast.makeText(parent.fragment.getActivity(), "Image Updated", Toast.LENGTH_SHORT).show();
    }
}
