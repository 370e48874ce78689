/*
 * Opens the full-screen image viewer for a group chat image. It passes the image URL and a fixed
 * caption through the owning chat adapter's context.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;

public class ImageClickListener3 implements View.OnClickListener {
    public final GroupChatAdapter owner;
    public final String imageUrl;

    public ImageClickListener3(GroupChatAdapter owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        //Intent to start new activity
        Intent intent = new Intent(owner.context, ImageViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        // Every chat image gets the same caption, because a chat message has no description of its
        // own.
        intent.putExtra("imageDesc", "Chat Image");
        owner.context.startActivity(intent);
    }
}
