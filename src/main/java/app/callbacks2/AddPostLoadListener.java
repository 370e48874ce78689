/*
 * Prefills the add-post form for editing from a query result. Each child's title, description and
 * image URL are copied into the activity's edit fields and text boxes. The image is loaded with
 * Picasso unless its stored value is the marker "noImage". With several children, the last one's
 * values remain.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class AddPostLoadListener implements ValueEventListener {
    public final AddPostActivity activity;

    public AddPostLoadListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds : snapshot.getChildren()) {
            // getChildString turns a missing child into the text "null", and that text is then
            // what the form shows.
            activity.editTitle = SnapshotValueHelper.getChildString(ds, "pTitle", new StringBuilder().append(""));
            activity.editDescription = SnapshotValueHelper.getChildString(ds, "pDescr", new StringBuilder().append(""));
            activity.editImage = SnapshotValueHelper.getChildString(ds, "pImage", new StringBuilder().append(""));

            activity.titleEt.setText(activity.editTitle);
            activity.descriptionEt.setText(activity.editDescription);

            if (!activity.editImage.equals("noImage")) {
                try {
                    // Any exception while starting the load is ignored, so the image view keeps
                    // whatever it showed before.
                    Picasso.get().load(activity.editImage).into(activity.imageIv, null);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Cancellation is ignored and the form stays as it was.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
