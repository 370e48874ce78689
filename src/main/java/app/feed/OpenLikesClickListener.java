/*
 * Opens the screen listing who liked a post. The click builds an explicit intent from the
 * adapter's context and passes the stored post id under the "postId" extra key.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;

public class OpenLikesClickListener implements View.OnClickListener {
    public final String postId;
    public final RequestsAdapter.RequestViewHolder adapterHolder;

    public OpenLikesClickListener(RequestsAdapter.RequestViewHolder adapterHolder, String postId) {
        this.adapterHolder = adapterHolder;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapterHolder.adapter.context, PostLikeByWhoActivity.class);
        intent.putExtra("postId", postId);
        adapterHolder.adapter.context.startActivity(intent);
    }
}
