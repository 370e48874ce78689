package app.callbacks2;

import app.feed2.ParticipantsAdapter;
import app.models.User;
import gh.sammie.ghsyllabusapp.Activities.GroupParticipantsAddActivity;
import y8.DataSnapshot;
import y8.DatabaseError;
import y8.ValueEventListener;

/**
 * Lists every user except the current one, then rebuilds the adapter with the group id and role.
 */
public class GroupParticipantsLoadListener implements ValueEventListener {
    public final GroupParticipantsAddActivity participantsActivity;

    public GroupParticipantsLoadListener(GroupParticipantsAddActivity participantsActivity) {
        this.participantsActivity = participantsActivity;
    }

    @Override
    public void onDataChange(DataSnapshot ds) {
        // Cleared first so a data change replaces the list instead of appending duplicates.
        participantsActivity.users.clear();
        for (DataSnapshot ds1 : ds.c()) {
            User users = h9.a_2.b(ds1.a.q.getValue(), User.class);
            if (!participantsActivity.auth.d().equals(users.getUid())) {
                participantsActivity.users.add(users);
            }
        }
        // The "" prefix passes the text "null" when the group id or role is still unset.
        participantsActivity.userAdapter = new ParticipantsAdapter(participantsActivity, participantsActivity.users, "" + participantsActivity.groupId,
                "" + participantsActivity.myGroupRole);
        participantsActivity.userRecycler.setAdapter(participantsActivity.userAdapter);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
