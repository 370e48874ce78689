/*
 * Filters announcement posts by a search query and shows the result. A post is kept when its title
 * or description contains the query, ignoring case. Then either the list or an empty-state
 * animation is shown, and a new adapter is bound.
 */
package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementListActivity;

import app.feed2.AnnouncementAdapter;
import models.Post;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementSearchListener implements ValueEventListener {
    public final AnnouncementListActivity activity;
    public final String query;

    public AnnouncementSearchListener(AnnouncementListActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Clearing first makes each delivery rebuild the list from scratch instead of appending
        // duplicates.
        activity.announcementList.clear();
        for (DataSnapshot ds : snapshot.getChildren()) {
            Post post = ds.getValue(Post.class);
            // Both sides are lowercased, so the query "Exam" matches the title "Mid-term exam". An
            // empty query matches every post because contains("") is true. Each post needs a
            // non-null title and description.
            if (post.getpTitle().toLowerCase().contains(query.toLowerCase()) ||
                    post.getpDescr().toLowerCase().contains(query.toLowerCase())) {
                activity.announcementList.add(post);
            }
        }

        // The list and the animation are never visible together; the animation is stopped when
        // there are results and played when there are none.
        if (!activity.announcementList.isEmpty()) {
            activity.announcementsRv.setVisibility(View.VISIBLE);
            activity.animationView.setVisibility(View.GONE);
            activity.animationView.cancelAnimation();
        } else {
            activity.announcementsRv.setVisibility(View.GONE);
            activity.animationView.setVisibility(View.VISIBLE);
            activity.animationView.playAnimation();
        }

        // A new adapter is built on every delivery rather than notifying the old one.
        activity.announcementAdapter = new AnnouncementAdapter(activity, activity, activity.announcementList);
        activity.announcementsRv.setAdapter(activity.announcementAdapter);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Prefixing "" keeps the toast text a String even when the message is null.
        Toast.makeText(activity, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
