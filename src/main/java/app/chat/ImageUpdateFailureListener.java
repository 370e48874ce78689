/*
 * Failure callback for an image update that reaches the profile fragment through its
 * ProfileImageDeleteListener parent: it dismisses the fragment's progress dialog and shows a short
 * "Error updating Image" toast.
 */
package app.chat;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class ImageUpdateFailureListener implements OnFailureListener {

    public final ProfileImageDeleteListener parent;

    public ImageUpdateFailureListener(ProfileImageDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // dismiss progress dialog
        parent.fragment.progressDialog.dismiss();

        // display an error message
        Toast.makeText(parent.fragment.getActivity(), "Error updating Image", Toast.LENGTH_SHORT).show();
    }
}
