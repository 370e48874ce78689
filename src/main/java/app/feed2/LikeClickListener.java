/*
 * Toggles the current user's like on one post when its like button is tapped. The click takes the
 * like count from the adapter's in-memory post, raises the adapter's shared isLiking flag and
 * reads the whole Likes node once. If the user's uid is already under the post id, the callback
 * removes that entry and writes the count minus one; otherwise it adds the entry, writes the count
 * plus one and sends a post notification to the post's owner.
 */
package app.feed2;

import android.view.View;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class LikeClickListener implements View.OnClickListener {
    public final int position;
    public final PostsAdapter parent;
    public final String postUid;

    public LikeClickListener(PostsAdapter postsAdapter, int position, String postUid) {
        this.parent=postsAdapter;
        this.position=position;
        this.postUid=postUid;

    }

    @Override
    public void onClick(View view) {

        // The new count comes from this captured value, not from the database: a post holding "3"
        // is written as "2" on unlike or "4" on like.
        final int pLikes = Integer.parseInt(parent.posts.get(position).getpLikes());
        final PostsAdapter postsAdapter = parent;
        postsAdapter.isLiking = true;
        final String postId = postsAdapter.posts.get(position).getpId();

        // get likes
        Query databaseQuery2 = parent.likesRef;
        ValueEventListener internalEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Acts only while the flag raised in onClick is still up; each branch lowers it
                // again after its writes.
                if (postsAdapter.isLiking) {

                    // already liked: remove the like
                    if (snapshot.child(postId).hasChild(parent.myUid)) {

                        parent.postsRef.child(postId).child("pLikes").setValue(new StringBuilder("").append(pLikes - 1).toString());

                        parent.likesRef.child(postId).child(parent.myUid).removeValue();

                        postsAdapter.isLiking = false;

                    }

                    // not liked yet: add the like
                    else {


                        parent.postsRef.child(postId).child("pLikes").setValue(new StringBuilder("").append(pLikes + 1).toString());

                        parent.likesRef.child(postId).child(parent.myUid).setValue("Liked");

                        postsAdapter.isLiking = false;



                        // Both branches notify postUid about postId; only the message text depends
                        // on whether the liker owns the post.
                        if (postUid.equals(parent.myUid)) {

                            // user liked their own post
                            PostsAdapter.sendPostNotification(parent, new StringBuilder("").append(postUid).toString(), new StringBuilder("").append(postId).toString(), "You liked your post");
                        }
                        else {

                                PostsAdapter.sendPostNotification(parent, new StringBuilder("").append(postUid).toString(), new StringBuilder("").append(postId).toString(), "Liked your post");
                        }

                    }


                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        databaseQuery2.addListenerForSingleValueEvent(internalEventListener);

    }


}
