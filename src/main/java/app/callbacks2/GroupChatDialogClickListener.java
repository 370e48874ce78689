/*
 * Handles the image source dialog in group chat: item 0 opens the camera and item 1 opens the
 * gallery. Each item first checks the runtime permissions it needs and requests them when they are
 * missing. Permission results return to the activity with request code 100 for the camera or 200
 * for storage, and the gallery pick returns with code 300.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

public class GroupChatDialogClickListener implements DialogInterface.OnClickListener {
    private final GroupChatActivity activity;

    public GroupChatDialogClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        {
            //handle item clicks
            if (which == 0) {
                //Camera clicked
                GroupChatActivity activity1 = this.activity;
                int i = GroupChatActivity.defaultCode;
                // A check result of 0 is PERMISSION_GRANTED; the camera path needs both camera
                // access and external storage write access.
                boolean cameraPermission = ContextCompat.checkSelfPermission(activity1, "android.permission.CAMERA") == 0;
                boolean storagePermission = ContextCompat.checkSelfPermission(activity1, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                if (!(cameraPermission && storagePermission)) {
                    // Without both grants it only requests the permissions; the activity's
                    // permission result handling decides what happens next.
                    ActivityCompat.requestPermissions(activity, activity.cameraPermissions, 100);
                } else {
                    activity.openCamera();
                }
            }
            if (which == 1) {
                //Gallery clicked
                GroupChatActivity activity1 = this.activity;
                int i = GroupChatActivity.defaultCode;
                boolean storagePermissions = ContextCompat.checkSelfPermission(activity1, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;

                if (!storagePermissions) {
                    ActivityCompat.requestPermissions(activity, activity.storagePermissions, 200);
                } else {
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, 300);
                }
            }
        }
    }
}
