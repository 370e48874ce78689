/*
 * Sets up the add-members screen from a snapshot of group records. For each group it sets a
 * default action bar title, then reads the current user's participant entry once. A member's role
 * is stored on the screen, shown with the group title, and loading all users starts. A non-member
 * keeps the default title, and no users are loaded.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupParticipantsAddActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class GroupParticipantAddListener implements ValueEventListener {
    public final GroupParticipantsAddActivity participantsActivity;
    public final DatabaseReference databaseRef;

    public GroupParticipantAddListener(GroupParticipantsAddActivity participantsActivity, DatabaseReference databaseRef) {
        this.participantsActivity = participantsActivity;
        this.databaseRef = databaseRef;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        //get data
        for (DataSnapshot ds : snapshot.getChildren()) {
            // databaseRef must be the parent of the group nodes, because groupId is used as a
            // child key under it. A missing id becomes the text null through "" +.
            String groupId = "" + ds.child("groupId").getValue();
            String groupTitle = "" + ds.child("groupTitle").getValue();
            String groupDescription = "" + ds.child("groupDescription").getValue();
            String groupIcon = "" + ds.child("groupIcon").getValue();
            String timestamp = "" + ds.child("timestamp").getValue();
            String createdBy = "" + ds.child("createdBy").getValue();

            //set action bar text
            participantsActivity.getSupportActionBar().setTitle("Add Members");

            // The path is groupId > Participants > current uid, so a signed-in user with a
            // non-null uid is needed to build it.
            Query gReference = databaseRef.child(groupId).child("Participants").child(participantsActivity.auth.getUid());
            // read the current user's participant entry once
            gReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The role is stored before loadAllUsers runs because the participants
                    // adapters built by the load and search listeners read myGroupRole. For
                    // example, title "Maths" with role "admin" shows "Maths (admin)".
                    if (snapshot.exists()) {
                        //participant is present in group
                        //get User role
                        String role = "" + snapshot.child("role").getValue();
                        participantsActivity.myGroupRole = role;

                        //show group title and role in action bar
                        participantsActivity.getSupportActionBar().setTitle(groupTitle + " (" + participantsActivity.myGroupRole + ")");

                        //load users
                        GroupParticipantsAddActivity.loadAllUsers(participantsActivity);
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
