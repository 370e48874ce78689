package app.feed2;

import android.widget.Toast;

/**
 * After a comment is deleted, lowers the stored comment count of the post by one.
 */
public class CommentDeleteCallback2 implements y8.p_2 {
    public final AnnouncementCommentAdapter parent;
    public final y8.f_2 commentsRef;

    public CommentDeleteCallback2(AnnouncementCommentAdapter adapter, y8.f_2 commentsRef) {
        this.parent = adapter;
        this.commentsRef = commentsRef;

    }

    @Override
    public void b(y8.a_2 snapshot) {
        // decrease the post's comment count after deleting
        String commentValue = android.support.v4.media.a_2.a("").append(snapshot.a("pComments").e()).toString();
        int newCommentVal = Integer.parseInt(commentValue) - 1;
        commentsRef.l("pComments").p(""+newCommentVal);

        //done
        Toast.makeText(parent.context, "your comment is deleted", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void a(y8.b_2 databaseError) {

    }
}
