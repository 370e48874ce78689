/*
 * ValueEventListener for a PostsAdapter row that sets the like button's image from a snapshot of
 * the likes tree.
 */
package app.feed2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;

/**
 * Shows the filled heart on a PostsAdapter row when Likes/<postId> holds the current user, and
 * the outline otherwise.
 */
public class LikeStatusListener implements ValueEventListener {
    public final PostsAdapter owner;
    public final String postId;
    public final PostsAdapter.PostViewHolder holder;

    public LikeStatusListener(PostsAdapter owner, String postId, PostsAdapter.PostViewHolder holder) {
        this.owner = owner;
        this.postId = postId;
        this.holder = holder;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The snapshot is read as the parent keyed by post id, so child(postId) selects this post
        // and hasChild tests the owner's myUid. A post with no likes yields an empty child, which
        // shows the outline heart.
        if (snapshot.child(postId).hasChild(owner.myUid)) {
            holder.likeButton.setImageResource(R.drawable.ic_heart_liked);
        } else {
            holder.likeButton.setImageResource(R.drawable.ic_heart);
        }
    }

    /**
     * Errors are ignored, and the button keeps its current image.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
