/*
 * Handles the image-source dialog on the PDF add screen. Item 0 calls activity.startCameraCapture
 * once both CAMERA and WRITE_EXTERNAL_STORAGE are granted; item 1 opens an image picker once
 * WRITE_EXTERNAL_STORAGE is granted; any other index does nothing. When a permission is missing
 * the click only requests it and starts nothing; the answer returns to the activity's permission
 * callback under request code 500 for the camera item or 200 for the gallery item.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddImageSourceListener implements DialogInterface.OnClickListener {
    public final PdfAddActivity activity;

    public PdfAddImageSourceListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            PdfAddActivity activity = this.activity;
            boolean cameraGranted = androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED;
            boolean writeGranted = androidx.core.content.ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
            // Missing either permission is enough to request the activity's cameraPermissions set
            // instead of opening the camera.
            if (!cameraGranted || !writeGranted) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, activity.cameraPermissions, 500);
            } else {
                activity.startCameraCapture();
            }
        }
        if (which == 1) {
            PdfAddActivity activity = this.activity;
            boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, activity.storagePermissions, 200);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The picked image comes back through onActivityResult with request code 300,
                // which the activity must tell apart from its other results.
                activity.startActivityForResult(intent, 300);
            }
        }
    }
}
