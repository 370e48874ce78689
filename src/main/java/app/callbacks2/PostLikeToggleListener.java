/*
 * Toggles the current user's like on a post when the activity's processLike flag is set. From the
 * likes snapshot, it removes an existing like or records a new one. It writes pLikes as one lower
 * or higher than the activity's likes string and clears processLike. On a new like, it adds a
 * notification for the post owner, worded by whether the owner is the current user.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class PostLikeToggleListener implements ValueEventListener {

    public final PostDetailActivity postDetailActivity;
    public final DatabaseReference postsReference;
    public final DatabaseReference likesReference;

    public PostLikeToggleListener(PostDetailActivity postDetailActivity, DatabaseReference postsReference, DatabaseReference likesReference) {
        this.postDetailActivity = postDetailActivity;
        this.postsReference = postsReference;
        this.likesReference = likesReference;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot forSnapshot) {

        // If the listener stays attached, its own writes trigger it again; clearing processLike
        // stops that second call from toggling the like back.
        if(postDetailActivity.processLike) {

            if (forSnapshot.child(postDetailActivity.postId).hasChild(postDetailActivity.myUid)) {

                // The new count comes from the activity's cached likes string, e.g. "5" is written
                // as "4"; a non-numeric value throws NumberFormatException before anything is
                // written.
                postsReference.child(postDetailActivity.postId)
                        .child("pLikes").setValue(""+(Integer.parseInt(postDetailActivity.likes)-1));
                likesReference.child(postDetailActivity.postId).child(postDetailActivity.myUid).removeValue();

                postDetailActivity.processLike =false;

            }else{

                // Example: likes "5" is written as "6", and the user's entry under the post is set
                // to "Liked".
                postsReference.child(postDetailActivity.postId)
                        .child("pLikes").setValue(""+(Integer.parseInt(postDetailActivity.likes)+1));
                likesReference.child(postDetailActivity.postId).child(postDetailActivity.myUid).setValue("Liked");
                postDetailActivity.processLike = false;

                // A like on one's own post still creates a notification, only with the text "You
                // liked your post".
                if(postDetailActivity.postOwnerUid.equals(postDetailActivity.myUid)){

                    PostDetailActivity.addNotification(postDetailActivity,""+postDetailActivity.postOwnerUid,""+postDetailActivity.postId,
                            "You liked your post");

                }else{

                    PostDetailActivity.addNotification(postDetailActivity,""+postDetailActivity.postOwnerUid,""+postDetailActivity.postId,
                            "Liked your post");

                }

            }

        }

    }
}
