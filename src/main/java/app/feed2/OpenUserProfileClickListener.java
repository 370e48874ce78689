/*
 * Opens UsersProfileActivity for the clicked user, passing their uid under the "uid" extra. The
 * starting context comes through the holder's adapter, which must be set before the click.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;

public class OpenUserProfileClickListener implements View.OnClickListener {
    public final PostAdapter.PostHolder holder;
    public final String uid;

    public OpenUserProfileClickListener(PostAdapter.PostHolder holder, final String uid) {
        this.holder = holder;

        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        // open user profile using uid of the clickeed user
        Intent intent = new Intent(holder.adapter .context, UsersProfileActivity.class);
        intent.putExtra("uid", uid);
        holder.adapter.context.startActivity(intent);
    }
}
