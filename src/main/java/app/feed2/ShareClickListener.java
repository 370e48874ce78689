/*
 * Shares a post through the system share chooser. With no image in the post view, the title and
 * description go out as plain text. With an image, the bitmap is written as a PNG to the cache,
 * exposed through a FileProvider URI, and sent with the text as image/png.
 */
package app.feed2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import helpers.ToastHelper;
import app.callbacks2.IntentBuilder;
import app.callbacks2.IntentHelper;

public class ShareClickListener implements View.OnClickListener {

    public final PostAdapter2.PostViewHolder holder;
    /**
     * The image is read from this holder, while the other holder only supplies the adapter
     * context.
     */
    public final PostAdapter2.PostViewHolder imageHolder;
    public final String title;
    public final String description;

    public ShareClickListener(PostAdapter2.PostViewHolder holder, PostAdapter2.PostViewHolder imageHolder, String title, String description) {
        this.holder = holder;
        this.imageHolder = imageHolder;
        this.title = title;
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        // getDrawable() is null when no image is set, which picks the text-only branch.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) imageHolder.postImage.getDrawable();
        if (bitmapDrawable == null) {
            //no image, share text only
            String shareBody = title + "\n" + description;

            //share intent
            Intent intent = IntentHelper.createIntent(Intent.ACTION_SEND, "text/plain",
                    Intent.EXTRA_SUBJECT, "Subject Here");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Wrapping the intent in a chooser lets the user pick the target app each time.
            holder.adapter.context.startActivity(Intent.createChooser(intent, "Share Via"));
        } else {
            //have image, share image and text
            //convert image to bitmap
            Bitmap bitmap = bitmapDrawable.getBitmap();

            // The shared text is the title, a newline, then the description.
            String shareBody = title + "\n" + description;

            //file path to save image
            File imagesFolder = new File(holder.adapter.context.getCacheDir(), "images");
            // Stays null if any step below throws; the share then goes ahead with a null stream.
            Uri uri = null; //will be passed in intent
            try {
                // mkdir() returns false when the folder already exists, and the existing folder is
                // reused.
                imagesFolder.mkdir();
                // One fixed file name, so each share overwrites the previous image.
                File file = new File(imagesFolder, "shared_image.png");
                FileOutputStream stream = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.flush();
                stream.close();
                // The authority has to match a FileProvider registered for the app, or
                // getUriForFile throws and is handled by the catch.
                uri = FileProvider.getUriForFile(holder.adapter.context, "com.example.ghsyllabusapp.fileprovider", file);
            } catch (Exception e) {
                ToastHelper.showError(e, new StringBuilder(), holder.adapter.context, 0);
            }

            //share intent
            Intent intent = IntentBuilder.buildIntent(Intent.ACTION_SEND,
                    Intent.EXTRA_STREAM, uri, Intent.EXTRA_TEXT, shareBody);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            // Set after building the intent, so the share is sent as image/png.
            intent.setType("image/png");
            holder.adapter.context.startActivity(Intent.createChooser(intent, "Share Via"));
        }
    }
}
