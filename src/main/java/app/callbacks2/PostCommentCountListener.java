/*
 * Raises a post's comment counter for AnnouncementDetailActivity when the post is read, but only
 * while the activity's processComment flag is set.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class PostCommentCountListener implements ValueEventListener {
    public final AnnouncementDetailActivity activity;
    public final DatabaseReference postRef;

    public PostCommentCountListener(AnnouncementDetailActivity activity, DatabaseReference postRef) {
        this.activity = activity;
        this.postRef = postRef;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (activity.processComment) {
            // get comments count
            String comments = "" + dataSnapshot.child("pComments").getValue();
            // pComments is stored as text: "4" parses to 4, becomes 5, and is saved as "5". A
            // missing value reads as null and makes parseInt throw.
            int newCommentVal = Integer.parseInt(comments) + 1;
            // Update comments count in the database
            postRef.child("pComments").setValue("" + newCommentVal);
            // Clearing the flag makes later callbacks, including any triggered by this write,
            // leave the count alone.
            activity.processComment = false;
        }
    }
}
