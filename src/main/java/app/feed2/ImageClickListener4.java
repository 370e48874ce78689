package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;

/**
 * Opens a forum post's image full screen. The url and the post title travel as "imageUrl" and
 * "imageDesc"; the context comes from the holder's adapter.
 */
public class ImageClickListener4 implements View.OnClickListener {
    public final PostAdapter.PostHolder holder;
    public final String imageUrl;
    public final String imageDesc;

    public ImageClickListener4(PostAdapter.PostHolder holder, String imageUrl, String imageDesc) {
        this.holder = holder;
        this.imageUrl = imageUrl;
        this.imageDesc = imageDesc;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, ImageViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageDesc", imageDesc);
        holder.adapter.context.startActivity(intent);
    }
}
