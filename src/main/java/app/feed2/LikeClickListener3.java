package app.feed2;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Toggles the current user's like on a forum post: the post's pLikes count goes one up or down
 * and Likes/<postId>/<uid> is written or removed. A new like notifies the post's author.
 * position is an index into the adapter's posts, not an adapter position.
 */
public class LikeClickListener3 implements View.OnClickListener {
    public final PostAdapter.PostHolder holder;
    public final int position;
    public final String postUid;

    public LikeClickListener3(PostAdapter.PostHolder holder, int position, String postUid) {
        this.holder = holder;
        this.position = position;
        this.postUid = postUid;
    }

    @Override
    public void onClick(View view) {
        final PostAdapter adapter = holder.adapter;
        final int pLikes = Integer.parseInt(adapter.posts.get(position).getpLikes());
        final String postId = adapter.posts.get(position).getpId();
        adapter.isLiking = true;
        adapter.likesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.child(postId).hasChild(adapter.currentUid)) {
                    // already liked: remove the like
                    adapter.postsRef.child(postId).child("pLikes").setValue("" + (pLikes - 1));
                    adapter.likesRef.child(postId).child(adapter.currentUid).removeValue();
                } else {
                    adapter.postsRef.child(postId).child("pLikes").setValue("" + (pLikes + 1));
                    adapter.likesRef.child(postId).child(adapter.currentUid).setValue("Liked");
                    if (postUid.equals(adapter.currentUid)) {
                        PostAdapter.sendNotification(adapter, postUid, postId, "You liked your post");
                    } else {
                        PostAdapter.sendNotification(adapter, postUid, postId, "Liked your post");
                    }
                }
                adapter.isLiking = false;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
