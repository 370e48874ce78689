/*
 * First stage of saving a post with an image. When the preceding task succeeds, the image view's
 * bitmap is compressed and uploaded to storage. The upload's success handler, PostSaveListener,
 * then writes the post record, reading the activity and post fields back through this object.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import java.io.ByteArrayOutputStream;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

public class PostImageUploader implements OnSuccessListener {

    public final AddPostActivity activity;
    public final String title;
    public final String description;
    public final String postId;

    public PostImageUploader(
            AddPostActivity activity,
            String title,
            String description,
            String postId
    ) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.postId = postId;
    }

    @Override
    public void onSuccess(Object unused) {
        // The current time in milliseconds names the file, giving the path Posts/post_<millis>.
        String timeStamp = String.valueOf(System.currentTimeMillis());

        String filePathAndName = "Posts/post_" + timeStamp;

        // The image view must hold a BitmapDrawable for this cast to succeed.
        Bitmap bitmap = ((BitmapDrawable) activity.imageIv.getDrawable()).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // WEBP at quality 70 gives a smaller file at the cost of some image detail.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 70, baos);
        byte[] data = baos.toByteArray();

        UploadTask reference = StorageUploader.uploadBytes(filePathAndName, data);

        // Passing this object lets the next stage read the title, description, postId and
        // activity.
        reference.addOnSuccessListener(new PostSaveListener(PostImageUploader.this));
        reference.addOnFailureListener(new PdfDetailFailureListener(PostImageUploader.this));
    }
}
