package app.callbacks2;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

/**
 * Handles the image source choice: index 0 is camera and 1 is gallery. Any other index does
 * nothing.
 */
public class AddPostDialogClickListener implements DialogInterface.OnClickListener {
    public final AddPostActivity addPostActivity;

    public AddPostDialogClickListener(AddPostActivity addPostActivity) {
        this.addPostActivity = addPostActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == 0) {
            // pick from camera: camera and storage permissions are needed
            boolean cameraGranted = ContextCompat.checkSelfPermission(addPostActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
            boolean storageGranted = ContextCompat.checkSelfPermission(addPostActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            if (!(cameraGranted && storageGranted)) {
                // all or either one permission not allowed, request it
                ActivityCompat.requestPermissions(addPostActivity, addPostActivity.cameraPermissions, 100);

            } else {
                // all permissions allowed, lets capture image
                addPostActivity.pickFromCamera();
            }
        }
        if (which == 1) {
            // pick from gallery: storage permission is needed
            boolean storageGranted = ContextCompat.checkSelfPermission(addPostActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            // The gallery needs only the storage permission.
            if (!storageGranted) {
                // permission not granted, request it
                ActivityCompat.requestPermissions(addPostActivity, addPostActivity.storagePermissions, 200);
            } else {
                // permission granted, lets pick image
                addPostActivity.pickFromGallery();
            }
        }
    }
}
