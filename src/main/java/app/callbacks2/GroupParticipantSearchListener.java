/*
 * Rebuilds the add-members screen's user list from a users snapshot. It keeps every user other
 * than the signed-in one whose name or email contains the query. It then shows the list or an
 * empty-state animation and installs a new participants adapter with the group id and the caller's
 * role.
 */
package app.callbacks2;

import android.view.View;

import app.feed2.ParticipantsAdapter;
import models.User;
import gh.sammie.ghsyllabusapp.Activities.GroupParticipantsAddActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class GroupParticipantSearchListener implements ValueEventListener {
    public final GroupParticipantsAddActivity participantsActivity;
    public final String query;

    public GroupParticipantSearchListener(GroupParticipantsAddActivity participantsActivity, String query) {
        this.participantsActivity = participantsActivity;
        this.query = query;
    }

    @Override
    public void onDataChange(DataSnapshot ds) {
        // Clearing the shared list first means each search shows only its own results.
        participantsActivity.users.clear();
        for (DataSnapshot ds1 : ds.getChildren()) {
            User users = ds1.getValue(User.class);

            // The signed-in user is never offered. Matching ignores case, so query "ann" matches
            // the name "Anna", and an empty query keeps every other user.
            if (!participantsActivity.auth.getUid().equals(users.getUid())) {
                if (users.getName().toLowerCase().contains(query.toLowerCase()) || users.getEmail().toLowerCase().contains(query.toLowerCase())) {
                    participantsActivity.users.add(users);
                }
            }
        }
        //show the list or the empty animation
        if (!participantsActivity.users.isEmpty()) {
            participantsActivity.userRecycler.setVisibility(View.VISIBLE);
            participantsActivity.animationView.setVisibility(View.GONE);
            participantsActivity.animationView.cancelAnimation();
        } else {
            participantsActivity.userRecycler.setVisibility(View.GONE);
            participantsActivity.animationView.setVisibility(View.VISIBLE);
            participantsActivity.animationView.playAnimation();
        }
        // Both ids are passed as strings. "" + turns a role that the add listener has not yet
        // stored into the text null.
        participantsActivity.userAdapter = new ParticipantsAdapter(participantsActivity, participantsActivity.users, "" + participantsActivity.groupId,
                "" + participantsActivity.myGroupRole);
        participantsActivity.userRecycler.setAdapter(participantsActivity.userAdapter);
        participantsActivity.userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
