/*
 * Removes every PostsAnnouncement entry returned by the pId query from AnnouncementDeleteCallback,
 * then reports the outcome with a toast and closes that callback's progress dialog. The dialog is
 * closed on success and on a cancelled read.
 */
package app.feed2;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementDeleteListener implements ValueEventListener {
    public final AnnouncementDeleteCallback owner;

    public AnnouncementDeleteListener(AnnouncementDeleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // delete every entry that matched the post id
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            // Each removeValue() starts on its own and is not awaited, so the toast below can
            // appear before the removals finish.
            ds.getRef().removeValue();
        }
        Toast.makeText(owner.owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        // Closed on both paths, so the dialog never stays open after the query answers.
        owner.progressDialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // report the error and close the progress dialog
        Toast.makeText(owner.owner.context, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
        owner.progressDialog.dismiss();
    }
}
