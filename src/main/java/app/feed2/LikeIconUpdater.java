/*
 * Sets a post's like button to the filled or the empty heart, based on a snapshot of the likes
 * data.
 */
package app.feed2;

import gh.sammie.ghsyllabusapp.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class LikeIconUpdater implements ValueEventListener {
    private final PostAdapter.PostHolder viewHolder;
    private final PostAdapter owner;
    private final String postId;

    public LikeIconUpdater(PostAdapter owner, String postId, PostAdapter.PostHolder viewHolder) {
        this.owner = owner;
        this.postId = postId;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot1) {
        // The snapshot must hold every post's likes keyed by post id, with one child per liking
        // user id; an entry for the current user under postId selects the liked icon, and a
        // missing entry or a missing post node selects the plain one.
        if (dataSnapshot1.child(postId).hasChild(owner.currentUid)) {
            // user has liked this post
            ((viewHolder.likeButton)).setImageResource(R.drawable.ic_heart_liked);

        } else {
            // user has not liked this post
            ((viewHolder.likeButton)).setImageResource(R.drawable.ic_heart);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
