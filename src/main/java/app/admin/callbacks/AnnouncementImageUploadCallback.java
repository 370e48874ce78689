/*
 * Runs after an earlier task succeeds. It turns the image shown in the activity's image view into
 * PNG bytes and uploads them to storage under a name built from the current time in milliseconds.
 * The upload's success and failure listeners both receive this object, which is how the title,
 * description and category id kept here reach the next step.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.callbacks2.StorageUploader;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import java.io.ByteArrayOutputStream;

/**
 * Success listener that uploads the announcement image as PNG bytes.
 */
public class AnnouncementImageUploadCallback implements OnSuccessListener {
    /**
     * Handed on, through this object, to the upload listeners attached below.
     */
    public final AddAnnouncementActivity activity;
    public final String title;
    public final String description;
    public final String categoryId;

    public AnnouncementImageUploadCallback(AddAnnouncementActivity activity,
                                          String title,
                                          String description,
                                          String categoryId) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.categoryId = categoryId;
    }

    @Override
    public void onSuccess(Object result) {
        String imageFileName = "PostsAnnouncement/post_" + String.valueOf(System.currentTimeMillis());

        // Get image bitmap
        BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.imageView.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();

        // Convert bitmap to bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageData = stream.toByteArray();

        // Upload the image bytes
        UploadTask uploadTask = StorageUploader.uploadBytes(imageFileName, imageData);
        uploadTask.addOnSuccessListener(new AddAnnouncementNestedUploadListener(this));
        uploadTask.addOnFailureListener(new AddAnnouncementRetryFailureListener(this));
    }
}
