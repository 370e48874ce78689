/*
 * Fills the announcement form from a database read: for every child of the snapshot it copies the
 * pTitle, pDescr and pImage strings onto the activity, shows the title and description in the edit
 * texts, and loads the image URL into the post image view with Picasso. Children are handled in
 * order and each one overwrites the same activity fields, so with several children the last one is
 * what stays on screen.
 */
package app.admin.callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.squareup.picasso.Picasso;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import app.callbacks2.SnapshotValueHelper;

public class AddAnnouncementDataListener implements ValueEventListener {
    public final AddAnnouncementActivity activity;

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds: snapshot.getChildren()){
            activity.loadedTitle = SnapshotValueHelper.getChildString(ds, "pTitle", new StringBuilder(""));
            activity.loadedDescription = SnapshotValueHelper.getChildString(ds, "pDescr", new StringBuilder(""));
            activity.loadedImage = SnapshotValueHelper.getChildString(ds, "pImage", new StringBuilder(""));
            activity.titleEditText.setText(activity.loadedTitle);
            activity.descriptionEditText.setText(activity.loadedDescription);
            // The string "noImage" marks a post without a picture, so Picasso is not asked to load
            // it and the image view keeps its current content.
            if (!activity.loadedImage.equals("noImage")){
                try {
                    Picasso.get().load(activity.loadedImage).into(activity.postImageView, null);
                }
                catch (Exception e){

                }
            }
        }
    }

    public AddAnnouncementDataListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
