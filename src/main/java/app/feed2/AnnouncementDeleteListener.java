package app.feed2;

import android.widget.Toast;

/**
 * Second step of an announcement delete: gets the entries matched by AnnouncementDeleteCallback
 * and closes that callback's progress dialog.
 */
public class AnnouncementDeleteListener implements y8.p_2 {
    public final AnnouncementDeleteCallback owner;

    public AnnouncementDeleteListener(AnnouncementDeleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        // delete every entry that matched the post id
        for (y8.a_2 ds : dataSnapshot.c()) {
            ds.b.o();
        }
        Toast.makeText(owner.owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        owner.progressDialog.dismiss();
    }

    @Override
    public void a(y8.b_2 databaseError) {
        // no op
    }
}
