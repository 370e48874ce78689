/*
 * Handles the choice made in the chat's image-source dialog, where 0 is camera and 1 is gallery.
 * Each option first checks its permissions. If any is missing, it requests the activity's
 * permission set with code 100 for camera or 200 for storage, and the user must pick again after
 * granting. Otherwise the camera opens through the activity, or the gallery starts an image picker
 * with request code 300, whose result the activity receives.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

public class ChatAttachmentDialogListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;

    public ChatAttachmentDialogListener(ChatActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which==0){
            //camera

            //to check if camera/storage permission has been granted or not
            boolean cameraGranted = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0;
            boolean storageGranted = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            if(!(cameraGranted && storageGranted)){
                ActivityCompat.requestPermissions(activity,activity.cameraPermissions,100);
            }

            else {
                //if granted then open camera
                activity.openCamera();
            }

        }
        if(which==1){


            //gallery
            //to check if storage permission has been granted or not
            boolean storageGranted = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            // Gallery needs only the storage permission, not the camera.
            if(!storageGranted){
                ActivityCompat.requestPermissions(activity,activity.storagePermissions,200);
            }

            else {
                //if granted then open gallery
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                activity.startActivityForResult(intent, 300);
            }

        }

    }
}
