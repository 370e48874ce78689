/*
 * Loads a group's member list in two steps. Each membership child yields a uid, and a one-off
 * query on Users, ordered by "uid" and matched to it, adds the found users to participants. After
 * every lookup reply a new adapter is bound and the member count label is refreshed. The label
 * therefore grows as replies arrive, and the list order follows the order of the replies.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

import app.feed2.ParticipantsAdapter;
import models.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class GroupMembersListener implements ValueEventListener {
    public final GroupInfoActivity activity;
    public final DatabaseReference groupRef;

    public GroupMembersListener(GroupInfoActivity activity, DatabaseReference groupRef) {
        this.activity = activity;
        this.groupRef = groupRef;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Cleared once per outer delivery; the inner lookups afterwards only append.
        activity.participants.clear();
        for (DataSnapshot ds : snapshot.getChildren()) {
            String uid = SnapshotValueHelper.getChildString(ds, "uid", new StringBuilder().append(""));

            Query ref = FirebaseDatabase.getInstance().getReference("Users");
            // keepSynced asks Firebase to keep this group reference cached and up to date; each
            // pass repeats the same setting.
            groupRef.keepSynced(true);
            // A single-value listener fires once and then detaches, so each uid costs one read.
            ref.orderByChild("uid").equalTo(uid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        User user = ds.getValue(User.class);
                        activity.participants.add(user);
                    }

                    // "" + userRole turns a null role into the text "null". After two of three
                    // replies have arrived, the label reads "Group members (2)".
                    activity.memberAdapter = new ParticipantsAdapter(activity, activity.participants, activity.groupId, "" + activity.userRole);
                    activity.memberRecycler.setAdapter(activity.memberAdapter);
                    activity.membersView.setText("Group members (" + activity.participants.size() + ")");
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
