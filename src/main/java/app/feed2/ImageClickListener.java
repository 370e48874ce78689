/*
 * Opens ImageViewActivity for an announcement image, passing the image URL and its description as
 * imageUrl and imageDesc extras; the holder supplies the adapter context.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;

public class ImageClickListener implements View.OnClickListener {

    public final AnnouncementAdapter.AnnouncementHolder holder;
    public final String imageUrl;
    public final String imageDesc;


    public ImageClickListener(AnnouncementAdapter.AnnouncementHolder holder, String imageUrl, String imageDesc) {
        this.holder = holder;
        this.imageUrl = imageUrl;
        this.imageDesc = imageDesc;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter context is used both to build and to start the intent.
        Intent intent = new Intent(holder.adapter.context, ImageViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageDesc", imageDesc);
        holder.adapter.context.startActivity(intent);
    }

}
