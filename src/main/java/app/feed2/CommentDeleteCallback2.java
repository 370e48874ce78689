/*
 * Serves as the read callback after a comment is deleted: it takes the post's comment count from
 * the snapshot, writes back one less, and confirms with a toast through the adapter's context,
 * while a cancelled read is ignored.
 */
package app.feed2;

import android.widget.Toast;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class CommentDeleteCallback2 implements ValueEventListener {
    public final AnnouncementCommentAdapter parent;
    public final DatabaseReference commentsRef;

    public CommentDeleteCallback2(AnnouncementCommentAdapter adapter, DatabaseReference commentsRef) {
        this.parent = adapter;
        this.commentsRef = commentsRef;

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // decrease the post's comment count after deleting
        String commentValue = new StringBuilder("").append(snapshot.child("pComments").getValue()).toString();
        // The count is kept as text, so a stored "5" parses to 5 and "4" is written back as a
        // string; a missing value becomes "null" after the append and makes parseInt throw.
        int newCommentVal = Integer.parseInt(commentValue) - 1;
        commentsRef.child("pComments").setValue(""+newCommentVal);

        //done
        Toast.makeText(parent.context, "your comment is deleted", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
