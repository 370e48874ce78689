/*
 * Opens the announcement detail screen for one announcement when its row is clicked, using the
 * owning adapter's context to start the activity.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementClickListener implements View.OnClickListener {
    public final AnnouncementAdapter2 owner;
    public final String announcementId;

    public AnnouncementClickListener(AnnouncementAdapter2 owner, String announcementId) {
        this.owner = owner;
        this.announcementId = announcementId;
    }

    @Override
    public void onClick(View view) {
        //Intent to start new activity
        Intent intent = new Intent(owner.context, AnnouncementDetailActivity.class);
        // The receiving screen has to read the id back under this same "announcement" key.
        intent.putExtra("announcementId", announcementId);
        owner.context.startActivity(intent);
    }
}
