/*
 * Opens ImageViewActivity for an announcement image, passing the url and description as the
 * imageUrl and imageDesc extras and starting it from the adapter's context; the clicked view is
 * not read.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;

public class ImageClickListener2 implements View.OnClickListener {
    private final AnnouncementAdapter2 fragment;
    private final String imageUrl;
    private final String imageDesc;

    public ImageClickListener2(AnnouncementAdapter2 fragment, String imageUrl, String imageDesc) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.imageDesc = imageDesc;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, ImageViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageDesc", imageDesc);
        fragment.context.startActivity(intent);

    }
}
