/*
 * Loads a post author's details from a user query. Each child's name and image URL are stored on
 * the activity, and the image is loaded with Picasso into the avatar view, with the face drawable
 * as fallback. With several children, the last one wins.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PostAuthorListener implements ValueEventListener {
    public final PostDetailActivity activity;

    public PostAuthorListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds : snapshot.getChildren()) {
            // getChildString turns a missing child into the text "null".
            activity.userName = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder().append(""));
            activity.userImage = SnapshotValueHelper.getChildString(ds, "image", new StringBuilder().append(""));

            try {
                RequestCreator pic = Picasso.get().load(activity.userImage);
                // The face drawable is shown while the image downloads.
                pic.placeholder(R.drawable.ic_face);
                pic.into(activity.userAvatarIv, null);
            } catch (Exception e) {
                // If starting the load throws, the face drawable is loaded directly instead.
                Picasso.get().load(R.drawable.ic_face).into(activity.userAvatarIv, null);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
