/*
 * Shares a request from its row. If the row's image view holds no drawable, it sends the title and
 * description as plain text. Otherwise it writes the shown bitmap to a PNG in the app cache, turns
 * the file into a content URI through FileProvider, and sends the image with the same text. Both
 * paths open a system chooser from the adapter's context.
 */
package app.feed;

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

public class ShareClickListener implements View.OnClickListener {
    public final String postTitle;
    public final String postDescr;
    public final RequestsAdapter.RequestViewHolder adapterHolder;
    public final RequestsAdapter.RequestViewHolder itemHolder;

    public ShareClickListener(RequestsAdapter.RequestViewHolder adapterHolder, RequestsAdapter.RequestViewHolder itemHolder, String postTitle, String postDescr) {
        this.adapterHolder = adapterHolder;
        this.itemHolder = itemHolder;
        this.postTitle = postTitle;
        this.postDescr = postDescr;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the image view holds a BitmapDrawable; a drawable of another type would
        // throw ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.itemHolder.postImage.getDrawable();
        if (bitmapDrawable == null) {
            String shareText = this.postTitle + "\n" + this.postDescr;
            Intent createIntent = IntentHelper.createIntent("android.intent.action.SEND", "text/plain", "android.intent.extra.SUBJECT", "Subject Here");
            createIntent.putExtra("android.intent.extra.TEXT", shareText);
            this.adapterHolder.adapter.context.startActivity(Intent.createChooser(createIntent, "Share Via"));
            return;
        }
        Bitmap bitmap = bitmapDrawable.getBitmap();
        String shareText = this.postTitle + "\n" + this.postDescr;
        // Files go under the cache's images folder. mkdir just returns false when the folder
        // already exists, so later shares reuse it.
        File file = new File(this.adapterHolder.adapter.context.getCacheDir(), "images");
        Uri uri = null;
        try {
            file.mkdir();
            // The fixed file name means each share overwrites the image written by the previous
            // one.
            File imageFile = new File(file, "shared_image.png");
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Context context = this.adapterHolder.adapter.context;
            // Other apps get the file through a content URI rather than a cache path, and the
            // authority string must match the provider declared for the app.
            uri = FileProvider.getUriForFile(context, "gh.example.ghsyllabusapp.fileprovider", imageFile);
        } catch (Exception e) {
            // Any failure while writing or resolving the file is reported as a toast.
            ToastHelper.showError(e, new StringBuilder().append(""), this.adapterHolder.adapter.context, 0);
        }
        Intent buildIntent = IntentBuilder.buildIntent("android.intent.action.SEND", "android.intent.extra.STREAM", uri, "android.intent.extra.TEXT", shareText);
        buildIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
        buildIntent.setType("image/png");
        this.adapterHolder.adapter.context.startActivity(Intent.createChooser(buildIntent, "Share Via"));
    }
}
