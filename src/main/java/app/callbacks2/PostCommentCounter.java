/*
 * Increments a post's stored comment count once per comment. When the activity's processComment
 * flag is set, it reads pComments from the snapshot, writes back that value plus one as a string,
 * and clears the flag.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class PostCommentCounter implements ValueEventListener {
    public final PostDetailActivity activity;
    public final DatabaseReference postRef;

    public PostCommentCounter(
            PostDetailActivity activity,
            DatabaseReference postRef
    ) {
        this.activity = activity;
        this.postRef = postRef;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (activity.processComment) {
            // pComments is stored as text and must hold a decimal integer; "4" becomes 5 and is
            // written back as "5".
            String comments = snapshot.child("pComments").getValue() + "";
            int newCommentCount = Integer.parseInt(comments) + 1;
            postRef.child("pComments").setValue("" + newCommentCount);
            // Clearing the flag stops later deliveries of this listener from counting again,
            // including one caused by this write if the listener watches this post.
            activity.processComment = false;
        }
    }
}
