package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;

import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;

/**
 * Handles the image source dialog: index 0 uses the camera, index 1 picks from the gallery, and
 * any other index does nothing.
 */
public class CreateGroupDialogClickListener implements DialogInterface.OnClickListener {

    public final CreateGroupActivity createGroupActivity;

    public CreateGroupDialogClickListener(CreateGroupActivity createGroupActivity) {
        this.createGroupActivity = createGroupActivity;
    }

    @Override
    public void onClick(DialogInterface di, int position) {

        if(position == 0){

            // camera needs both camera and storage permission
            boolean cameraGranted = d0.a_2.a(createGroupActivity, "android.permission.CAMERA") == 0;
            boolean storageGranted = d0.a_2.a(createGroupActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            boolean isAllowed = cameraGranted && storageGranted;
            if (!isAllowed) {

                // Request codes 100 and 200 must stay distinct so the camera and gallery
                // permission results can be told apart.
                c0.a_2.d(createGroupActivity, createGroupActivity.permissions, 100);

            } else {
                createGroupActivity.openCamera();
            }

        }else if(position == 1){

            boolean isAllowed = d0.a_2.a(createGroupActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            if (!isAllowed) {

                c0.a_2.d(createGroupActivity, createGroupActivity.storagePermissions, 200);

            } else {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // The picked image comes back under request code 300. Keep it distinct from 100
                // and 200.
                createGroupActivity.startActivityForResult(intent, 300);
            }

        }

    }
}
