/*
 * Sets the group info line to the creator's name and the given date, reading "name" from each
 * child of a user query; with several children, the last one's text stays.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class CreatedByListener implements ValueEventListener {
    public final GroupInfoActivity activity;
    public final String date;

    public CreatedByListener(GroupInfoActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds : snapshot.getChildren()) {
            String name = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder().append(""));
            // For name N and date D the text reads "Created By N on D", and a missing name appears
            // as "null".
            activity.createdByView.setText("Created By " + name + " on " + date);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
