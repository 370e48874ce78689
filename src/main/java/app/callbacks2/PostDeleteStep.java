package app.callbacks2;

import android.app.ProgressDialog;

import e6.f_2;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

/**
 * On success, builds a query on "Posts" by "pId" with the activity's postId.
 * PostDeleteCompleteListener then reads this step's activity and dialog fields.
 */
public class PostDeleteStep implements f_2 {

    public final PostDetailActivity postDetailActivity;
    public final ProgressDialog progressDialog;

    public PostDeleteStep(PostDetailActivity postDetailActivity, ProgressDialog progressDialog) {
        this.postDetailActivity = postDetailActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void b(Object o) {

        FirebaseQueryHelper.buildQuery("Posts", "pId")
                .c(postDetailActivity.postId)
                .b(new PostDeleteCompleteListener(this));

    }
}
