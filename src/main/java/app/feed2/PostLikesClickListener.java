/*
 * Opens PostLikeByWhoActivity for a post's likes, passing its id as the postId extra.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;

public class PostLikesClickListener implements View.OnClickListener {
    public final PostAdapter2.PostViewHolder holder;
    public final String postId;

    public PostLikesClickListener(PostAdapter2.PostViewHolder holder, String postId) {
        this.holder = holder;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        //pass post id here
        Intent intent = new Intent(holder.adapter.context, PostLikeByWhoActivity.class);
        // The opened screen receives only the id under postId and nothing else about the post.
        intent.putExtra("postId", postId);
        holder.adapter.context.startActivity(intent);
    }
}
