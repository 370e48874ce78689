package callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.callbacks2.SnapshotValueHelper;
import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

import java.util.ArrayList;

/**
 * Reads the current user's role in the group and fits the screen to it: only the creator edits the
 * group, the creator and admins add members, and the creator's leave button deletes the group.
 * Then the member list follows the group's participants (app.callbacks2.GroupMembersListener).
 */
public class GroupMembersListener implements ValueEventListener {

    public final GroupInfoActivity activity;

    public GroupMembersListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        for (DataSnapshot ds : snapshot.getChildren()) {
            activity.userRole = SnapshotValueHelper.getChildString(ds, "role", new StringBuilder(""));
            if (activity.userRole.equals("creator")) {
                activity.editGroupView.setVisibility(View.VISIBLE);
                activity.addMemberView.setVisibility(View.VISIBLE);
                activity.leaveGroupView.setText("Delete Group");
            } else if (activity.userRole.equals("admin")) {
                activity.editGroupView.setVisibility(View.GONE);
                activity.addMemberView.setVisibility(View.VISIBLE);
                activity.leaveGroupView.setText("Leave Group");
            } else {
                activity.editGroupView.setVisibility(View.GONE);
                activity.addMemberView.setVisibility(View.GONE);
                activity.leaveGroupView.setText("Leave Group");
            }
        }
        // the member list that app.callbacks2.GroupMembersListener fills (the activity leaves it unset)
        activity.participants = new ArrayList<>();
        DatabaseReference participants = FirebaseDatabase.getInstance().getReference("Groups")
                .child(activity.groupId).child("Participants");
        // replaced when the role changes so that the rows get the new role; removed when the screen goes
        activity.members.attach(participants, new app.callbacks2.GroupMembersListener(activity, participants));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
