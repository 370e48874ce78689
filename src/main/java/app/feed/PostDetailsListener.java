/*
 * Fills the AddRequestBookActivity edit form from a snapshot of request posts. For each child it
 * stores pTitle, pDescr and pImage in the activity's pending fields, shows the title and
 * description, and loads the image with Picasso. With several children the last one wins, and a
 * cancelled read leaves the form unchanged.
 */
package app.feed;

import com.squareup.picasso.Picasso;

import app.callbacks2.SnapshotValueHelper;
import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PostDetailsListener implements ValueEventListener {
    public final AddRequestBookActivity activity;

    public PostDetailsListener(AddRequestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds: snapshot.getChildren()) {
            activity.pendingTitle = SnapshotValueHelper.getChildString(ds, "pTitle", new StringBuilder(""));
            activity.pendingDescription = SnapshotValueHelper.getChildString(ds, "pDescr", new StringBuilder(""));
            activity.pendingImage = SnapshotValueHelper.getChildString(ds, "pImage", new StringBuilder(""));
            activity.titleEt.setText(activity.pendingTitle);
            activity.descriptionEt.setText(activity.pendingDescription);
            // "noImage" marks a post without a picture, so loading is skipped; any exception from
            // Picasso is swallowed, which leaves the image view as it was.
            if (!activity.pendingImage.equals("noImage")) {
                try {
                    Picasso.get().load(activity.pendingImage).into(activity.imageView, null);
                }
                catch (Exception e) {

                }
            }
        }
    }
}
