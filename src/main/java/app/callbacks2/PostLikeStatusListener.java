/*
 * Sets the like icon on the post detail screen from a likes snapshot. If the child for postId
 * contains a child keyed by the current user's uid, the filled heart is shown; otherwise the plain
 * heart is.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PostLikeStatusListener implements ValueEventListener {

    public final PostDetailActivity postDetailActivity;

    public PostLikeStatusListener(PostDetailActivity postDetailActivity) {
        this.postDetailActivity = postDetailActivity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot forSnapshot) {

        // see whether current user has liked this post or not
        if(forSnapshot.child(postDetailActivity.postId).hasChild(postDetailActivity.myUid)){

            postDetailActivity.likeImageView.setImageResource(R.drawable.ic_heart_liked);

        }else{

            postDetailActivity.likeImageView.setImageResource(R.drawable.ic_heart);

        }
    }
}
