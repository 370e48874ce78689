/*
 * Handles the choice made in the image source dialog of the announcement screen, where item 0 goes
 * to the camera and item 1 goes to the gallery. Before either picker opens, it checks the runtime
 * permissions that path needs. When any of them is missing, it asks for the activity's permission
 * set instead and does not open the picker.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementImageDialogListener implements DialogInterface.OnClickListener {
    public final AddAnnouncementActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AddAnnouncementActivity addAnnouncementActivity = activity;
            int i = AddAnnouncementActivity.DEFAULT_INDEX;
            addAnnouncementActivity.getClass();
            // A result of 0 is PackageManager.PERMISSION_GRANTED. The camera path runs only when
            // both CAMERA and WRITE_EXTERNAL_STORAGE are granted.
            if (ContextCompat.checkSelfPermission(addAnnouncementActivity, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(addAnnouncementActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                activity.pickFromCamera();
            } else {
                AddAnnouncementActivity addAnnouncementActivity2 = activity;
                // The activity's permission result callback receives 100 as the request code for
                // this camera request.
                ActivityCompat.requestPermissions(addAnnouncementActivity2, addAnnouncementActivity2.cameraPermissions, 100);
            }
        }
        if (which == 1) {
            AddAnnouncementActivity addAnnouncementActivity3 = activity;
            int i2 = AddAnnouncementActivity.DEFAULT_INDEX;
            addAnnouncementActivity3.getClass();
            // The gallery path needs only storage write access. When it is missing, the request
            // with code 200 takes the place of opening the gallery, and the early return skips
            // pickFromGallery.
            if (ContextCompat.checkSelfPermission(addAnnouncementActivity3, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                AddAnnouncementActivity addAnnouncementActivity4 = activity;
                ActivityCompat.requestPermissions(addAnnouncementActivity4, addAnnouncementActivity4.storagePermissions, 200);
                return;
            }
            activity.pickFromGallery();
        }
    }

    public AddAnnouncementImageDialogListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }
}
