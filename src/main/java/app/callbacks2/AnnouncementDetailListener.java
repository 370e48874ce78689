/*
 * Rebuilds the comment list of AnnouncementDetailActivity each time the watched database location
 * changes. onDataChange empties the activity's shared posts list, turns every child snapshot into
 * a PostModel and appends it. It then sets an AnnouncementCommentAdapter, built from the
 * activity's ownerId and senderName, on the recycler view.
 */
package app.callbacks2;

import app.feed2.AnnouncementCommentAdapter;
import models.PostModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

/**
 * 🔁 ValueEventListener for loading posts in AnnouncementDetailActivity.
 */
public class AnnouncementDetailListener implements ValueEventListener {

    public final AnnouncementDetailActivity activity;

    public AnnouncementDetailListener(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Clearing first stops repeated change events from piling up duplicates, since each event
        // delivers the whole child set again.
        activity.posts.clear();

        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
            PostModel post = dataSnapshot.getValue(PostModel.class);
            activity.posts.add(post);

            // A fresh adapter is set after each appended item, so with three children the recycler
            // view receives three adapters in turn and keeps the last one.
            activity.adapter = new AnnouncementCommentAdapter(activity.getApplicationContext(),
                    activity.posts, activity.ownerId, activity.senderName);
            activity.recyclerView.setAdapter(activity.adapter);
        }
        // With no comments left the loop sets nothing: the adapter shows the emptied list
        if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(DatabaseError error) {}
}
