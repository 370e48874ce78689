/*
 * Sets a post's like button to the liked or plain heart. The snapshot is read as posts keyed by
 * post id, each holding children keyed by the uids of users who liked it. The liked icon is used
 * only when the postId entry contains the owner's myUid. Cancellation leaves the icon unchanged.
 */
package app.feed2;

import gh.sammie.ghsyllabusapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class HeartStatusListener implements ValueEventListener {
    public final PostAdapter2 owner;
    public final String postId;
    public final PostAdapter2.PostViewHolder holder;

    public HeartStatusListener(PostAdapter2 owner, String postId, PostAdapter2.PostViewHolder holder) {
        this.owner = owner;
        this.postId = postId;
        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing postId child yields an empty snapshot, so a post with no likes shows the plain
        // heart.
        if(snapshot.child(postId).hasChild(owner.myUid)){
            //user has liked for this post
            //set image
            holder.likeButton.setImageResource(R.drawable.ic_heart_liked);

        }
        else {
            //user has not liked for this post
            //set image
            holder.likeButton.setImageResource(R.drawable.ic_heart);

        }
    }
}
