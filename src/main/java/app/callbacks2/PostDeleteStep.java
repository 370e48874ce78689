/*
 * Success callback that starts the database part of a post deletion. It queries Posts for entries
 * whose pId equals the activity's postId. It passes the one-time result to
 * PostDeleteCompleteListener, which reads this step's activity and progress dialog.
 */
package app.callbacks2;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

public class PostDeleteStep implements OnSuccessListener {

    public final PostDetailActivity postDetailActivity;
    public final ProgressDialog progressDialog;

    public PostDeleteStep(PostDetailActivity postDetailActivity, ProgressDialog progressDialog) {
        this.postDetailActivity = postDetailActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object o) {

        // A single-value listener fires once, so the removals run once and do not react to later
        // changes.
        FirebaseQueryHelper.buildQuery("Posts", "pId")
                .equalTo(postDetailActivity.postId)
                .addListenerForSingleValueEvent(new PostDeleteCompleteListener(this));

    }
}
