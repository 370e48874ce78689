/*
 * Filters every group in the snapshot against the search query, matching title or description
 * without regard to case, and replaces the activity's group list with the matches. It then shows
 * either the recycler or the empty-state animation, depending on whether anything matched, and
 * attaches a new GroupsAdapter over the refreshed list.
 */
package app.callbacks2;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.feed2.GroupsAdapter;
import models.Group;
import gh.sammie.ghsyllabusapp.Activities.JoinGroupActivity;

public class JoinGroupSearchListener implements ValueEventListener {
    private final JoinGroupActivity activity;
    private final String query;

    public JoinGroupSearchListener(JoinGroupActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The list is cleared first so results from an earlier query never mix with this one.
        activity.groups.clear();
        for (DataSnapshot ds : snapshot.getChildren()) {
            Group group = ds.getValue(Group.class);
            // The query is trimmed and lowercased before matching, e.g. query " Math " matches the
            // title "Maths 101"; an empty query matches every group.
            if (group.getGroupTitle().toLowerCase().contains(query.toLowerCase().trim())
                    || group.getGroupDescription().toLowerCase().trim().contains(query.toLowerCase().trim())) {
                activity.groups.add(group);
            }
        }
        if (!activity.groups.isEmpty()) {
            activity.groupRecycler.setVisibility(View.VISIBLE);
            activity.emptyAnimation.setVisibility(View.GONE);
            activity.emptyAnimation.cancelAnimation();
        } else {
            activity.groupRecycler.setVisibility(View.GONE);
            activity.emptyAnimation.setVisibility(View.VISIBLE);
            activity.emptyAnimation.playAnimation();
        }
        // adapter
        activity.groupAdapter = new GroupsAdapter(activity, activity, activity.groups);
        //set adapter
        activity.groupRecycler.setAdapter (activity.groupAdapter);
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
