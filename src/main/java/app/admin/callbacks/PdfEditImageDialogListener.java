/*
 * Handles the image source choice on the edit book screen, where item 0 captures a photo through
 * launchCameraCapture and item 1 opens the system picker for images. Each path first checks its
 * runtime permissions. If any of them is missing, it requests them instead of opening anything.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

public class PdfEditImageDialogListener implements DialogInterface.OnClickListener {
    public final PdfEditActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            PdfEditActivity activity = this.activity;
            int i = PdfEditActivity.DEFAULT_INDEX;
            activity.getClass();
            // A result of 0 is PackageManager.PERMISSION_GRANTED. The camera path needs both
            // CAMERA and storage write access, which are requested together under code 500.
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0 && androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                this.activity.launchCameraCapture();
            } else {
                PdfEditActivity pdfEditActivity = this.activity;
                androidx.core.app.ActivityCompat.requestPermissions(pdfEditActivity, pdfEditActivity.cameraAndStoragePermissions, 500);
            }
        }
        if (which == 1) {
            PdfEditActivity activity2 = this.activity;
            int i2 = PdfEditActivity.DEFAULT_INDEX;
            activity2.getClass();
            // The gallery path needs only storage write access. When it is missing, the code
            // requests storagePermissions with code 200 and returns without opening the picker.
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity2, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                PdfEditActivity pdfEditActivity2 = this.activity;
                androidx.core.app.ActivityCompat.requestPermissions(pdfEditActivity2, pdfEditActivity2.storagePermissions, 200);
                return;
            }
            activity2.getClass();
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            activity2.startActivityForResult(intent, 300);
        }
    }

    public PdfEditImageDialogListener(PdfEditActivity activity) {
        this.activity = activity;
    }
}
