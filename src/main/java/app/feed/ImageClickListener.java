/*
 * Opens the image of a request row when clicked: it starts ImageViewActivity through the adapter's
 * context and passes the url and description as the "imageUrl" and "imageDesc" extras.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;

public class ImageClickListener implements View.OnClickListener {

    public final RequestsAdapter.RequestViewHolder holder;
    public final String imageUrl;
    public final String imageDesc;

    public ImageClickListener(RequestsAdapter.RequestViewHolder holder, String imageUrl, String imageDesc) {
        this.holder = holder;
        this.imageUrl = imageUrl;
        this.imageDesc = imageDesc;

    }

    @Override
    public void onClick(View v) {
        // The context comes from the adapter through holder.owner, so the holder's owner must be
        // set before a click arrives.
        Intent intent = new Intent(holder.owner.context, ImageViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageDesc", imageDesc);
        holder.owner.context.startActivity(intent);
    }
}
