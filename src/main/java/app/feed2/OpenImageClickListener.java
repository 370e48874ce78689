package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;

/**
 * Opens ImageViewActivity for a chat image. The url is passed as "imageUrl" and the fixed caption
 * "Chat Image" as "imageDesc"; the viewer needs both keys.
 */
public class OpenImageClickListener implements View.OnClickListener {

    public final ChatAdapter owner;
    public final String imageUrl;

    public OpenImageClickListener(ChatAdapter owner, String imageUrl) {
        this.owner = owner;

        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        //open image viewer activity to show chat image
        Intent intent = new Intent(owner.context, ImageViewActivity.class);
        intent.putExtra("imageUrl", imageUrl); //here were passing image url
        intent.putExtra("imageDesc", "Chat Image"); //here were passing title of image
        owner.context.startActivity(intent);

    }
}
