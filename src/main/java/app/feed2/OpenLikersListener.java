/*
 * Row click handler that starts PostLikeByWhoActivity for one post id, fixed when the listener was
 * built.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;

/**
 * Opens the list of users who liked the post, passed under "postId".
 */
public class OpenLikersListener implements View.OnClickListener {
    public final PostsAdapter owner;
    public final String postId;

    public OpenLikersListener(PostsAdapter owner, String postId) {
        this.owner = owner;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        // The adapter's stored context, not the clicked view's, launches the screen.
        Intent intent = new Intent(owner.context, PostLikeByWhoActivity.class);
        intent.putExtra("postId", postId);
        owner.context.startActivity(intent);
    }
}
