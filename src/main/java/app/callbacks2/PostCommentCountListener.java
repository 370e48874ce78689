package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class PostCommentCountListener implements y8.p_2 {
    public final AnnouncementDetailActivity activity;
    public final y8.f_2 postRef;

    public PostCommentCountListener(AnnouncementDetailActivity activity, y8.f_2 postRef) {
        this.activity = activity;
        this.postRef = postRef;
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        if (activity.processComment) {
            // get comments count
            String comments = "" + dataSnapshot.a("pComments").e();
            int newCommentVal = Integer.parseInt(comments) + 1;
            // Update comments count in the database
            postRef.l("pComments").p("" + newCommentVal);
            activity.processComment = false;
        }
    }
}
