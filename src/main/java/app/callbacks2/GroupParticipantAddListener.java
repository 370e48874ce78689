package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupParticipantsAddActivity;
import y8.DataSnapshot;
import y8.DatabaseError;
import y8.DatabaseReference;
import y8.Query;
import y8.ValueEventListener;

/**
 * Finds the group, reads the current user's role in it, and loads addable users only for members.
 */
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
        for (DataSnapshot ds : snapshot.c()) {
            // The "" prefix makes a missing id the text "null", which is then used as a path
            // segment below.
            String groupId = "" + ds.a("groupId").e();
            String groupTitle = "" + ds.a("groupTitle").e();
            String groupDescription = "" + ds.a("groupDescription").e();
            String groupIcon = "" + ds.a("groupIcon").e();
            String timestamp = "" + ds.a("timestamp").e();
            String createdBy = "" + ds.a("createdBy").e();

            //set action bar text
            participantsActivity.L().s("Add Members");

            // Path: group id > Participants > current user's id.
            Query gReference = databaseRef.l(groupId).l("Participants").l(participantsActivity.auth.d());
            // read the current user's participant entry once
            gReference.a(new d9.n0_2(gReference.a, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Non-members get no user list and keep the "Add Members" title.
                    if (snapshot.b()) {
                        //participant is present in group
                        //get User role
                        String role = "" + snapshot.a("role").e();
                        participantsActivity.myGroupRole = role;

                        //show group title and role in action bar
                        participantsActivity.L().s(groupTitle + " (" + participantsActivity.myGroupRole + ")");

                        //load users
                        GroupParticipantsAddActivity.loadAllUsers(participantsActivity);
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            }, gReference.d()));
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
