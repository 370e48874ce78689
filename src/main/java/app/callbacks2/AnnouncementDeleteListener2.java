/*
 * Deletes every child of a database read result, then shows a success toast and closes the
 * progress dialog that the caller passed in.
 */
package app.callbacks2;

import android.app.ProgressDialog;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementDeleteListener2 implements ValueEventListener {
    public final AnnouncementDetailActivity announcementActivity;
    public final ProgressDialog progressDialog;

    public AnnouncementDeleteListener2(AnnouncementDetailActivity announcementActivity, ProgressDialog progressDialog) {
        this.announcementActivity = announcementActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // delete every matching value from firebase db
        for (DataSnapshot ds : snapshot.getChildren()) {
            // Each removeValue starts its delete without waiting for it. The toast below therefore
            // shows before the server confirms anything, and an empty snapshot still reports
            // success.
            ds.getRef().removeValue();
        }
        // deleted
        Toast.makeText(announcementActivity, "Delete Successful", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
