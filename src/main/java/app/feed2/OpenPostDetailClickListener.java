/*
 * Opens PostDetailActivity for one post when a view is clicked, passing the id under "postId". The
 * context is reached through the PostHolder's adapter, so that adapter must be set before a click.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

public  class OpenPostDetailClickListener implements View.OnClickListener {
    public final PostAdapter.PostHolder holder;
    public final String postId;

    public OpenPostDetailClickListener(PostAdapter.PostHolder holder, final String postId) {
        this.holder = holder;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        //starting post details activity
        Intent intent = new Intent(holder.adapter.context, PostDetailActivity.class);
        intent.putExtra("postId", postId);
        holder.adapter.context.startActivity(intent);
    }
}
