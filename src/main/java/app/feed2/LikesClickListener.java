/*
 * Opens PostLikeByWhoActivity for the tapped post. It passes the post id as the "postId" extra and
 * starts the screen from the adapter context reached through the holder.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;

public class LikesClickListener implements View.OnClickListener {
    public final PostAdapter.PostHolder holder;
    public final String postId;

    public LikesClickListener(PostAdapter.PostHolder holder, String postId) {
        this.holder = holder;
        this.postId = postId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.adapter.context, PostLikeByWhoActivity.class);
        intent.putExtra("postId", postId); /*get post details using this id*/
        holder.adapter.context.startActivity(intent);
    }
}
