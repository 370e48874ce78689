/*
 * Opens UsersProfileActivity for the given user when clicked, passing the id as the uid extra and
 * starting it from the context of the holder's adapter.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;

public class OpenUserProfileListener implements View.OnClickListener {
    private final String userId;
    private final AnnouncementAdapter.AnnouncementHolder holder;

    public OpenUserProfileListener(AnnouncementAdapter.AnnouncementHolder holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, UsersProfileActivity.class);
        intent.putExtra("uid", userId);
        holder.adapter.context.startActivity(intent);
    }
}
