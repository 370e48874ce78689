/*
 * Shares a post's title and description through the system chooser, attaching the post picture
 * when one is shown. With no drawable in imageHolder's postImage, it sends a text/plain intent.
 * Otherwise it writes the bitmap as PNG to shared_image.png in the cache's images folder, gets a
 * content Uri through FileProvider, and sends an image/png intent with that Uri as the stream plus
 * the text. The context for the file, the provider and the chooser comes from holder's adapter.
 */
package app.feed2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import app.callbacks2.IntentBuilder;
import app.callbacks2.IntentHelper;

public class SharePostClickListener implements View.OnClickListener {
    public final String title;
    public final String description;
    public final PostAdapter.PostHolder holder;
    public final PostAdapter.PostHolder imageHolder;

    public SharePostClickListener(PostAdapter.PostHolder holder, PostAdapter.PostHolder imageHolder, String title, String description) {
        this.holder = holder;
        this.imageHolder = imageHolder;
        this.title = title;
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        //post has image, get image from imageView
        BitmapDrawable bitmapDrawable = (BitmapDrawable)imageHolder.postImage.getDrawable();
        if (bitmapDrawable == null) {
            //post without image
            //concatinate title and description to share
            String shareBody = title + "\n" + description;
            //share text intent
            Intent intent = IntentHelper.createIntent(Intent.ACTION_SEND,
                    "text/plain",
                    Intent.EXTRA_SUBJECT,
                    "Subject Here");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            holder.adapter.context.startActivity(Intent.createChooser(intent, "Share Via"));
        } else {
            //post with image
            //convert image to bitmap
            Bitmap bitmap = bitmapDrawable.getBitmap();

            //concatinate title and description to share
            String shareBody = title + "\n" + description;


            //share image intent
            //save this image in cache, get saved image
            File imageFolder = new File(holder.adapter.context.getCacheDir(), "images");
            Uri uri = null;
            try {
                imageFolder.mkdir(); //create folder if not exist
                // The file name is fixed, so each share overwrites the previous cached image.
                File file = new File(imageFolder,"shared_image.png");
                FileOutputStream stream = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.flush();
                stream.close();
                // The authority must match a FileProvider declared for the app, and its paths must
                // cover the cache images folder. Otherwise getUriForFile throws and the catch
                // below shows the message.
                uri = FileProvider.getUriForFile(holder.adapter.context, "gh.sammie.ghsyllabusapp.fileprovider", file);
            } catch (Exception e){
                //show in toast
                Toast.makeText(holder.adapter.context, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // If any step above threw, uri is still null when it is passed here.
            Intent intent = IntentBuilder.buildIntent(Intent.ACTION_SEND,
                    Intent.EXTRA_STREAM,
                    uri,
                    Intent.EXTRA_TEXT,
                    shareBody);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            // The type is set after building, so image/png is the type the chooser receives.
            intent.setType("image/png");
            holder.adapter.context.startActivity(Intent.createChooser(intent, "Share Via"));

        }
    }
}
