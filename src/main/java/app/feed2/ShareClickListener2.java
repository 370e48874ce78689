/*
 * Shares a post through the system chooser. It reads the post image view's drawable at click time
 * and joins the title and body with a newline as the shared text. When an image is present, it is
 * written as PNG to images/shared_image.png in the app cache. A FileProvider content URI for that
 * file then goes out with an ACTION_SEND intent, together with the text and a fixed subject.
 */
package app.feed2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import app.callbacks2.IntentBuilder;
import app.callbacks2.IntentHelper;
import helpers.ToastHelper;

public class ShareClickListener2 implements View.OnClickListener {
    public final PostsAdapter host;
    public final PostsAdapter.PostViewHolder viewHolder;
    public final String title;
    public final String body;

    public ShareClickListener2(PostsAdapter postsAdapter, PostsAdapter.PostViewHolder postViewHolder, String title, String body) {
        this.host = postsAdapter;
        this.viewHolder = postViewHolder;
        this.title = title;
        this.body = body;
    }

    // Shares only the text when the post shows no image; otherwise the image is cached and shared with the text.
    @Override
    public void onClick(View view) {
        // Precondition: the image view holds either nothing or a BitmapDrawable. Any other
        // drawable type makes this cast throw ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.viewHolder.postImage.getDrawable();
        Uri uri = null;
        if (bitmapDrawable == null) {
            PostsAdapter postsAdapter = this.host;
            String postTitle = this.title;
            String postBody = this.body;
            String shareText = postTitle + "\n" + postBody;
            Intent textIntent = IntentHelper.createIntent("android.intent.action.SEND", "text/plain", "android.intent.extra.SUBJECT", "Subject Here");
            textIntent.putExtra("android.intent.extra.TEXT", shareText);
            postsAdapter.context.startActivity(Intent.createChooser(textIntent, "Share Via"));
        } else {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            PostsAdapter postsAdapter = this.host;
            String postTitle = this.title;
            String postBody = this.body;
            String shareText = postTitle + "\n" + postBody;
            File file = new File(postsAdapter.context.getCacheDir(), "images");
            try {
                file.mkdir();
                // The fixed file name means each share overwrites the file written by the previous
                // one.
                File imageFile = new File(file, "shared_image.png");
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                // PNG is lossless, and Android's Bitmap.compress ignores the quality argument for
                // it, so 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // FileProvider resolves this authority only if a provider with the same authority
                // is declared for the app.
                uri = FileProvider.getUriForFile(postsAdapter.context, "gh.example.ghsyllabusapp.fileprovider", imageFile);
            } catch (Exception exc) {
                // On failure a toast reports the exception and uri stays null, but the intent is
                // still built and the chooser still starts.
                Context errorContext = postsAdapter.context;
                ToastHelper.showError(exc, new StringBuilder(""), errorContext, 0);
            }
            Intent buildIntent = IntentBuilder.buildIntent("android.intent.action.SEND", "android.intent.extra.STREAM", uri, "android.intent.extra.TEXT", shareText);
            buildIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
            // The MIME type is set after building the intent, so the intent is always sent as
            // image/png.
            buildIntent.setType("image/png");
            postsAdapter.context.startActivity(Intent.createChooser(buildIntent, "Share Via"));
        }
    }
}
