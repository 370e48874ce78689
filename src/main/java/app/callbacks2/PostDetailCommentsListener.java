package app.callbacks2;

import app.feed2.PostCommentAdapter;
import app.models.PostModel;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

/**
 * Rebuilds the post's comment list from each snapshot; database errors are ignored.
 */
public class PostDetailCommentsListener implements y8.p_2 {

    public final PostDetailActivity activity;

    public PostDetailCommentsListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }

    @Override
    public void b(y8.a_2 snapshot) {
        // The list is cleared first so each snapshot replaces the previous comments instead of
        // adding to them.
        activity.postList.clear();
        for (y8.a_2 ds : (Iterable<y8.a_2>) snapshot.c()) {
            PostModel modelPost = h9.a_2.b(ds.a.q.getValue(), PostModel.class);
            //add to list
            activity.postList.add(modelPost);
            //setup adapter
            activity.postAdapter = new PostCommentAdapter(activity.getApplicationContext(), activity.postList, activity.postId, activity.ownerId);
            //set adapter
            activity.commentsRecycler.setAdapter(activity.postAdapter);
        }
    }

}
