/*
 * Handles a tap on a notification row by reading the database once for the row's pId and starting
 * the matching detail screen from the row adapter's context. The Posts query runs first, and only
 * its callback starts the PostsAnnouncement query, after finding nothing. So the two reads never
 * overlap and at most one screen opens. If neither node has a match, or a read is cancelled, the
 * tap does nothing.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import models.Notification;

/**
 * Opens what a notification is about. Notifications don't record whether pId names a forum post
 * or an announcement, so the post is looked for in Posts first, then in PostsAnnouncement.
 */
public class NotificationClickListener implements View.OnClickListener {
    public final NotificationAdapter.NotificationHolder holder;
    public final Notification notification;
    /**
     * Matched against each entry's pId child and passed on as the extra of whichever screen opens.
     */
    public final String pId;

    public NotificationClickListener(NotificationAdapter.NotificationHolder holder, Notification notification, String pId) {
        this.holder = holder;
        this.notification = notification;
        this.pId = pId;
    }

    @Override
    public void onClick(View v) {
        FirebaseDatabase.getInstance().getReference("Posts").orderByChild("pId").equalTo(pId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // exists() is true when at least one child matches, and then the forum
                        // post screen is chosen over any announcement with the same id.
                        if (snapshot.exists()) {
                            Intent intent = new Intent(holder.adapter.context, PostDetailActivity.class);
                            intent.putExtra("postId", pId);
                            holder.adapter.context.startActivity(intent);
                        } else {
                            // Reached only when no forum post matched; the announcement screen
                            // gets the same id under a different extra key.
                            openAnnouncement();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    private void openAnnouncement() {
        FirebaseDatabase.getInstance().getReference("PostsAnnouncement").orderByChild("pId").equalTo(pId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // There is no else branch, so a pId found in neither node leaves the tap
                        // silent.
                        if (snapshot.exists()) {
                            Intent intent = new Intent(holder.adapter.context, AnnouncementDetailActivity.class);
                            intent.putExtra("announcementId", pId);
                            holder.adapter.context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }
}
