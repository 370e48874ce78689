/*
 * Reads group participant records, stores each one's role child in the activity's userRole, and
 * invalidates the options menu so it is rebuilt for that role.
 */
package app.callbacks2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

public class GroupRoleListener implements ValueEventListener {
    private final GroupChatActivity activity;

    public GroupRoleListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Each child overwrites userRole, so with several children the last one wins; an empty
        // snapshot leaves the role unchanged.
        for (DataSnapshot ds : snapshot.getChildren()) {
            String role = SnapshotValueHelper.getChildString(ds, "role", new StringBuilder().append(""));
            activity.userRole = role;
            //refresh option menu
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
