/*
 * Fills the add-members screen's shared user list with every user in the snapshot except the
 * signed-in one. It then installs a new participants adapter carrying the group id and the
 * caller's role, with no search filter and no empty-state view.
 */
package app.callbacks2;

import app.feed2.ParticipantsAdapter;
import models.User;
import gh.sammie.ghsyllabusapp.Activities.GroupParticipantsAddActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class GroupParticipantsLoadListener implements ValueEventListener {
    public final GroupParticipantsAddActivity participantsActivity;

    public GroupParticipantsLoadListener(GroupParticipantsAddActivity participantsActivity) {
        this.participantsActivity = participantsActivity;
    }

    @Override
    public void onDataChange(DataSnapshot ds) {
        // Clearing first keeps repeated loads from listing the same users twice.
        participantsActivity.users.clear();
        for (DataSnapshot ds1 : ds.getChildren()) {
            User users = ds1.getValue(User.class);
            if (!participantsActivity.auth.getUid().equals(users.getUid())) {
                participantsActivity.users.add(users);
            }
        }
        // myGroupRole should already be set by the add listener before this runs; otherwise the
        // adapter receives the text null.
        participantsActivity.userAdapter = new ParticipantsAdapter(participantsActivity, participantsActivity.users, "" + participantsActivity.groupId,
                "" + participantsActivity.myGroupRole);
        participantsActivity.userRecycler.setAdapter(participantsActivity.userAdapter);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
