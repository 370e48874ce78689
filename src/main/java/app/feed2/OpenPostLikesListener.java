/*
 * Opens PostLikeByWhoActivity for one post when clicked, passing its id as the postId extra and
 * starting it from the context of the holder's adapter.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;

public class OpenPostLikesListener implements View.OnClickListener  {
    private final String postId;
    private final AnnouncementAdapter.AnnouncementHolder holder;

    public OpenPostLikesListener(AnnouncementAdapter.AnnouncementHolder holder, String postId) {
        this.holder = holder;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, PostLikeByWhoActivity.class);
        intent.putExtra("postId", postId);
        holder.adapter.context.startActivity(intent);

    }
}
