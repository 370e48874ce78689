package app.chat;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;

// This class defines the behavior that occurs when the user clicks on a choice from the image options dialog
public class ImageChoiceClickListener implements DialogInterface.OnClickListener {

    // References to the ProfileFragment instance and the file path for the profile image
    public final ProfileFragment fragment;
    /**
     * A storage URL, used only by the "remove" choice to locate the file to delete.
     */
    public final String filePath;

    public ImageChoiceClickListener(ProfileFragment fragment, String filePath) {
        // Initialize the ProfileFragment instance and the file path for the profile image
        this.fragment = fragment;
        this.filePath = filePath;
    }

    /**
     * which is the tapped item's index: 0 is camera, 1 is gallery and 2 is remove. Any other value
     * does nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Handle the user's choice from the image options dialog
        if (which == 0) {
            // User chose to take a photo with the camera
            boolean cameraGranted = ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.CAMERA") == 0;
            // 0 is PackageManager.PERMISSION_GRANTED.
            boolean storageGranted = ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            // The camera path needs both permissions. If either is missing, the whole
            // cameraPermissions set is requested with request code 100.
            if (!(cameraGranted && storageGranted)) {
                // If the required permissions are not granted, request them from the user
                fragment.requestPermissions(fragment.cameraPermissions, 100);
            } else {
                // Otherwise, launch the camera activity to take a photo
                fragment.launchCamera();
            }
        } else if (which == 1) {
            // User chose to select an image from the gallery
            boolean storageGranted = ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            // Request code 200 tells the fragment's permission result handler that the gallery was
            // asked for.
            if (!storageGranted) {
                // If the required permissions are not granted, request them from the user
                fragment.requestPermissions(fragment.storagePermissions, 200);
            } else {
                // Otherwise, launch the gallery to select an image
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // Request code 300 marks the picked image when the result returns to the fragment.
                fragment.startActivityForResult(intent, 300);
            }
        } else if (which == 2) {
            // User chose to remove the profile image

            // Delete the specified file from Firebase Storage
            Task<Void> task = FirebaseStorage.getInstance().getReferenceFromUrl(filePath).delete();

            // Add success callback
            OnSuccessListener<Void> onSuccessListener = new ProfileImageDeleteListener(fragment);
            task.addOnSuccessListener(onSuccessListener);

            // Add failure callback that logs the failure and reports the reason
            OnFailureListener onFailureListener = new DeleteFailureListener(fragment);
            task.addOnFailureListener(onFailureListener);
        }
    }
}
