/*
 * Opens UsersProfileActivity for the user tied to a post row, passing that user's id as the uid
 * extra.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;

public class ProfileClickListener implements View.OnClickListener {
    public final PostAdapter2.PostViewHolder holder;
    public final String uid;

    public ProfileClickListener(PostAdapter2.PostViewHolder holder, String uid) {
        this.holder = holder;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        // open the profile of the clicked user
        Intent intent = new Intent(holder.adapter.context, UsersProfileActivity.class);
        // The profile screen reads the user under the key uid.
        intent.putExtra("uid", uid);
        holder.adapter.context.startActivity(intent);
    }
}
