/*
 * Shows a group role from a snapshot on the holder's status text: "participant" becomes a
 * membership sentence, any other role is shown as stored, and a missing record clears the text.
 * The GroupsAdapter argument is accepted but not kept.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.callbacks2.SnapshotValueHelper;

public class GroupRoleListener2 implements ValueEventListener {

    public final GroupsAdapter.GroupViewHolder holder;

    public GroupRoleListener2(GroupsAdapter groupsAdapter, GroupsAdapter.GroupViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {

        if (snapshot.exists()) {
            String role = SnapshotValueHelper.getChildString(snapshot, "role", new StringBuilder(""));
            if (role.equals("participant")) {
                holder.statusView.setText("your are a member of this group");
            } else {
                holder.statusView.setText(role);
            }


        }
        else{
            // Cleared so a recycled holder doesn't keep showing an earlier group's role.
            holder.statusView.setText("");
        }
    }

    /**
     * A cancelled read leaves the status text as it was.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {}
}
