/*
 * Opens the announcement detail screen when a feed item is tapped. The click handler builds an
 * explicit intent from the owning adapter's context and passes the stored id under the
 * "announcementId" extra key.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementClickListener implements View.OnClickListener {
    public final String announcementId;
    public final RequestsAdapter.RequestViewHolder adapterHolder;

    public AnnouncementClickListener(RequestsAdapter.RequestViewHolder adapterHolder, String announcementId) {
        this.adapterHolder = adapterHolder;
        this.announcementId = announcementId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapterHolder.adapter.context, AnnouncementDetailActivity.class);
        intent.putExtra("announcementId", announcementId);
        adapterHolder.adapter.context.startActivity(intent);
    }
}
