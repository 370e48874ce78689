package app.feed2;

import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Deletes the current user's own comment on an announcement when it is clicked. The adapter's
 * ownerId holds the id of the announcement the comments belong to; the announcement is then read
 * once so that CommentDeleteCallback2 can lower its comment count.
 */
public class CommentDeleteClickListener implements View.OnClickListener {
    public final AnnouncementCommentAdapter owner;
    public final String commentId;

    public CommentDeleteClickListener(AnnouncementCommentAdapter owner, String commentId) {
        this.owner = owner;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        DatabaseReference announcementRef = FirebaseDatabase.getInstance().getReference("PostsAnnouncement").child(owner.ownerId);
        announcementRef.child("Comments").child(commentId).removeValue();
        announcementRef.addListenerForSingleValueEvent(new CommentDeleteCallback2(owner, announcementRef));
    }
}
