/*
 * Fills the header of the favorites screen from one user node. The name and email go to the text
 * views, and the avatar and cover images load with Picasso. Phone, timestamp and userType are only
 * passed to NullSafeLogger.log. The snapshot is read directly rather than iterated, so it must be
 * the user node itself.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.FavoriteBooksActivity;
import gh.sammie.ghsyllabusapp.R;

import app.feed2.NullSafeLogger;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UserProfileListener implements ValueEventListener {
    public final FavoriteBooksActivity activity;

    public UserProfileListener(FavoriteBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Missing fields come back as the text "null", which is what the views then show.
        String name = SnapshotValueHelper.getChildString(snapshot, "name", new StringBuilder().append(""));
        String email = SnapshotValueHelper.getChildString(snapshot, "email", new StringBuilder().append(""));
        NullSafeLogger.log(snapshot.child("phone").getValue());
        NullSafeLogger.log(snapshot.child("timestamp").getValue());
        String profileImageUrl = SnapshotValueHelper.getChildString(snapshot, "image", new StringBuilder().append(""));
        String profileCoverUrl = SnapshotValueHelper.getChildString(snapshot, "cover", new StringBuilder().append(""));
        NullSafeLogger.log(snapshot.child("userType").getValue());

        activity.emailView.setText(email);
        activity.nameView.setText(name);

        // If starting the avatar load throws, the face drawable is loaded instead.
        try {
            com.squareup.picasso.Picasso.get().load(profileImageUrl)
                    .into(activity.avatarView, null);
        } catch (Exception e) {
            com.squareup.picasso.Picasso.get().load(R.drawable.ic_face)
                    .into(activity.avatarView, null);
        }
        // The cover has no fallback, so if starting its load throws, the view is left as it was.
        try {
            com.squareup.picasso.Picasso.get().load(profileCoverUrl)
                    .into(activity.coverView, null);
        } catch (Exception e) {
        }
    }

    /**
     * Cancellation leaves every view unchanged.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
