package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;
import y8.a_2;
import y8.b_2;
import y8.p_2;

public class PostLikeStatusListener implements p_2 {

    public final PostDetailActivity postDetailActivity;

    public PostLikeStatusListener(PostDetailActivity postDetailActivity) {
        this.postDetailActivity = postDetailActivity;
    }

    @Override
    public void a(b_2 databaseError) {

    }

    /**
     * Shows the filled heart when the check on postId, then myUid, holds, and the outline
     * otherwise. postId and myUid must be set before data arrives.
     */
    @Override
    public void b(a_2 forSnapshot) {

        // see whether current user has liked this post or not
        if(forSnapshot.a(postDetailActivity.postId).f(postDetailActivity.myUid)){

            postDetailActivity.likeImageView.setImageResource(R.drawable.ic_heart_liked);

        }else{

            postDetailActivity.likeImageView.setImageResource(R.drawable.ic_heart);

        }
    }
}
