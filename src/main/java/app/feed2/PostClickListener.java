/*
 * Opens the detail screen for one post by starting PostDetailActivity from the adapter's context,
 * passing the stored post id as the "postId" extra.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

public class PostClickListener implements View.OnClickListener {
    public final PostsAdapter owner;
    public final String postId;

    public PostClickListener(PostsAdapter postsAdapter, String postId) {
        this.owner = postsAdapter;
        this.postId = postId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.context, PostDetailActivity.class);
        intent.putExtra("postId", this.postId);
        this.owner.context.startActivity(intent);
    }
}
