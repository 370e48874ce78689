package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import java.io.ByteArrayOutputStream;

public class PostImageUploader implements e6.f_2 {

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
    public void b(Object unused) {
        String timeStamp = String.valueOf(System.currentTimeMillis());

        String filePathAndName = e.l_2.a("Posts/post_", timeStamp);

        Bitmap bitmap = ((BitmapDrawable) activity.imageIv.getDrawable()).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, 70, baos);
        byte[] data = baos.toByteArray();

        ga.u_2 reference = StorageUploader.uploadBytes(filePathAndName, data);

        reference.w(new PostSaveListener(PostImageUploader.this));
        reference.v(new PdfDetailFailureListener(PostImageUploader.this));
    }
}
