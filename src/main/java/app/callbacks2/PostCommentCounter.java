package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import y8.a_2;
import y8.b_2;
import y8.f_2;
import y8.p_2;

public class PostCommentCounter implements p_2 {
    public final PostDetailActivity activity;
    public final f_2 postRef;

    public PostCommentCounter(
            PostDetailActivity activity,
            f_2 postRef
    ) {
        this.activity = activity;
        this.postRef = postRef;
    }

    @Override
    public void a(b_2 error) {

    }

    @Override
    public void b(a_2 snapshot) {
        if (activity.processComment) {
            String comments = snapshot.a("pComments").e() + "";
            int newCommentCount = Integer.parseInt(comments) + 1;
            postRef.l("pComments").p("" + newCommentCount);
            activity.processComment = false;
        }
    }
}
