package app.feed2;

import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

public class CommentDeleteCallback implements y8.p_2 {

    public final PostCommentAdapter owner;

    public final y8.f_2 commentRef;

    public CommentDeleteCallback(PostCommentAdapter owner, y8.f_2 commentRef) {
        this.owner = owner;
        this.commentRef = commentRef;
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        // A null value becomes "null", and parseInt rejects it with NumberFormatException.
        String comments = "" + dataSnapshot.a("pComments").e(); //contains total number of comments
        // For example, "5" becomes 4. There is no lower bound, so "0" gives -1.
        int newCommentVal = Integer.parseInt(comments) - 1;
        //update comment count
        commentRef.l("pComments").p("" + newCommentVal);
        Toast.makeText(owner.context, "your comment is deleted", Toast.LENGTH_SHORT).show();
        PostCommentAdapter owner2 = owner;
        FirebaseMessaging.getInstance().l("" + owner2.topic)
                .d(new TopicUnsubscribeListener(owner2));
    }

    @Override
    public void a(y8.b_2 databaseError) {
        //no op
    }
}
