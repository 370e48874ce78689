/*
 * Handles the choice made in an image-source dialog for a new group. Item 0 takes a photo with the
 * camera and item 1 picks an existing image from the gallery. Each branch first checks the runtime
 * permissions it needs. If any is missing, it requests them with its own request code and does not
 * start the action in that call. Other positions do nothing.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;

public class CreateGroupDialogClickListener implements DialogInterface.OnClickListener {

    public final CreateGroupActivity createGroupActivity;

    public CreateGroupDialogClickListener(CreateGroupActivity createGroupActivity) {
        this.createGroupActivity = createGroupActivity;
    }

    @Override
    public void onClick(DialogInterface di, int position) {

        if(position == 0){

            // camera needs both camera and storage permission
            boolean cameraGranted = ContextCompat.checkSelfPermission(createGroupActivity, "android.permission.CAMERA") == 0;
            boolean storageGranted = ContextCompat.checkSelfPermission(createGroupActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            boolean isAllowed = cameraGranted && storageGranted;
            if (!isAllowed) {

                // The requested array is the activity's permissions field, and request code 100
                // identifies this request when the permission result returns to the activity.
                ActivityCompat.requestPermissions(createGroupActivity, createGroupActivity.permissions, 100);

            } else {
                createGroupActivity.openCamera();
            }

        }else if(position == 1){

            // The gallery path checks only the write-storage permission; a result of 0 is
            // PackageManager.PERMISSION_GRANTED.
            boolean isAllowed = ContextCompat.checkSelfPermission(createGroupActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            if (!isAllowed) {

                // Request code 200 separates this storage-only request from the camera request
                // above.
                ActivityCompat.requestPermissions(createGroupActivity, createGroupActivity.storagePermissions, 200);

            } else {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                createGroupActivity.startActivityForResult(intent, 300);
            }

        }

    }
}
