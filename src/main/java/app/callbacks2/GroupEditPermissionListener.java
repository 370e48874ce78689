/*
 * Handles the camera-or-gallery choice dialog in GroupEditActivity. Choice 0 needs both camera and
 * write-storage permissions and then opens the camera through the activity. Choice 1 needs
 * write-storage and then starts an image picker. When a permission is missing it requests the
 * activity's permission array instead, with request code 100 for camera and 200 for storage, so
 * the activity's permission result handler must recognise those codes.
 */
package app.callbacks2;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

/**
 * 🔁 DialogInterface.OnClickListener for permission choices in GroupEditActivity.
 */
public class GroupEditPermissionListener implements DialogInterface.OnClickListener {

    public final GroupEditActivity activity;

    public GroupEditPermissionListener(GroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Camera clicked
            boolean result = checkCameraPermissions(activity);
            if (!result) {
                ActivityCompat.requestPermissions(activity, activity.cameraPermissions, 100);
            } else {
                activity.openCamera();
            }
        } else if (which == 1) {
            // Gallery clicked
            boolean result = checkStoragePermissions(activity);
            if (!result) {
                ActivityCompat.requestPermissions(activity, activity.storagePermissions, 200);
            } else {
                pickFromGallery(activity);
            }
        }
    }

    private boolean checkCameraPermissions(GroupEditActivity a) {
        // Camera use also requires storage write, so both checks must pass; holding only CAMERA
        // still triggers the request.
        boolean result = ContextCompat.checkSelfPermission(a, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean result1 = ContextCompat.checkSelfPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return result && result1;
    }

    private boolean checkStoragePermissions(GroupEditActivity a) {
        return ContextCompat.checkSelfPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void pickFromGallery(GroupEditActivity a) {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        // Request code 300 identifies the picked image when the result comes back to the activity.
        a.startActivityForResult(galleryIntent, 300);
    }
}
