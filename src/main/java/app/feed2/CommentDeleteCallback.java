/*
 * Runs after a comment is removed, reading the post once to lower its stored comment count and
 * then unsubscribing from the owner's messaging topic. The count is kept as a string under
 * pComments and is written back as a string.
 */
package app.feed2;

import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class CommentDeleteCallback implements ValueEventListener {

    public final PostCommentAdapter owner;

    /**
     * Post node whose pComments child is overwritten with the new count.
     */
    public final DatabaseReference commentRef;

    public CommentDeleteCallback(PostCommentAdapter owner, DatabaseReference commentRef) {
        this.owner = owner;
        this.commentRef = commentRef;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String comments = "" + dataSnapshot.child("pComments").getValue(); //contains total number of comments
        // For example, a stored "5" parses to 5 and becomes 4, which is written back as "4".
        int newCommentVal = Integer.parseInt(comments) - 1;
        //update comment count
        commentRef.child("pComments").setValue("" + newCommentVal);
        Toast.makeText(owner.context, "your comment is deleted", Toast.LENGTH_SHORT).show();
        // The topic name is the adapter's ownerId turned into a string; the unsubscribe result is
        // handled by UnsubscribeListener.
        PostCommentAdapter owner2 = owner;
        FirebaseMessaging.getInstance().unsubscribeFromTopic("" + owner2.ownerId)
                .addOnCompleteListener(new UnsubscribeListener(owner2));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        //no op
    }
}
