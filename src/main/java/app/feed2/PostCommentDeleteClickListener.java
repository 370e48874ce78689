package app.feed2;

import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Deletes the current user's own comment when it is clicked. The adapter's ownerId holds the id of
 * the post the comments belong to; the post is then read once so that CommentDeleteCallback can
 * lower its comment count.
 */
public class PostCommentDeleteClickListener implements View.OnClickListener {
    public final PostCommentAdapter owner;
    public final String commentId;

    public PostCommentDeleteClickListener(PostCommentAdapter owner, String commentId) {
        this.owner = owner;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        DatabaseReference postRef = FirebaseDatabase.getInstance().getReference("Posts").child(owner.ownerId);
        postRef.child("Comments").child(commentId).removeValue();
        postRef.addListenerForSingleValueEvent(new CommentDeleteCallback(owner, postRef));
    }
}
