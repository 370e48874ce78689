/*
 * Loads the announcement author's profile for AnnouncementDetailActivity. Each child of the read
 * sets the activity's userName and userImage and loads that image into the avatar view with
 * Picasso. When several children arrive, the last one decides the values that are shown.
 */
package app.callbacks2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UserProfileLoader implements ValueEventListener {
    public final AnnouncementDetailActivity activity;

    public UserProfileLoader(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            //get data
            activity.userName = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder());
            activity.userImage = SnapshotValueHelper.getChildString(ds, "image", new StringBuilder());

            // set data
            try {
                // load the profile picture, falling back to the default icon on failure
                RequestCreator pica = Picasso.get().load(activity.userImage);
                // The face drawable shows while the image downloads.
                pica.placeholder(R.drawable.ic_face);
                pica.into(activity.userAvatarView, null);
            } catch (Exception e) {
                // If building or starting the load throws, the default face drawable is loaded
                // instead.
                Picasso.get().load(R.drawable.ic_face).into(activity.userAvatarView, null);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
