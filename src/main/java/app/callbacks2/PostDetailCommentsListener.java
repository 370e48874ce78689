/*
 * Refreshes the post detail comments on each data change. postList is cleared and refilled with
 * each child read as a PostModel. A new PostCommentAdapter is then built from the application
 * context, the list, the current user's uid and the post id, and set on commentsRecycler.
 */
package app.callbacks2;

import app.feed2.PostCommentAdapter;
import models.PostModel;

import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PostDetailCommentsListener implements ValueEventListener {

    public final PostDetailActivity activity;

    public PostDetailCommentsListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        activity.postList.clear();
        for (DataSnapshot ds : (Iterable<DataSnapshot>) snapshot.getChildren()) {
            PostModel modelPost = ds.getValue(PostModel.class);
            //add to list
            activity.postList.add(modelPost);
        }
            //setup adapter
            activity.postAdapter = new PostCommentAdapter(activity.getApplicationContext(), activity.postList, activity.myUid, activity.postId);
            //set adapter
            activity.commentsRecycler.setAdapter(activity.postAdapter);
    }

}
