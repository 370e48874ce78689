package app.callbacks2;

import android.view.View;

import app.feed2.UserListAdapter;
import app.models.User;
import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;
import y8.DataSnapshot;
import y8.DatabaseError;
import y8.ValueEventListener;

/**
 * Shows who liked a post and puts the like count in the action bar.
 */
public class PostLikesLoadListener implements ValueEventListener {
    public final PostLikeByWhoActivity postLikeActivity;

    public PostLikesLoadListener(PostLikeByWhoActivity postLikeActivity) {
        this.postLikeActivity = postLikeActivity;
    }

    @Override
    public void onDataChange(DataSnapshot ds) {
        // Entries are appended to the existing list, which is not cleared here.
        for (DataSnapshot ds1 : ds.c()) {
            User user = h9.a_2.b(ds1.a.q.getValue(), User.class);
            postLikeActivity.userList.add(user);
        }

        //show the list
        if (!postLikeActivity.userList.isEmpty()) {
            postLikeActivity.recyclerView.setVisibility(View.VISIBLE);
            // The title reads, e.g., "Post Likes By 3" for three users; an empty list leaves both
            // title and visibility unchanged.
            f.a_2 actionBar = postLikeActivity.L();
            //show the like count in the action bar
            actionBar.s("Post Likes By " + postLikeActivity.userList.size());
        }

        postLikeActivity.userAdapter = new UserListAdapter(postLikeActivity, postLikeActivity, postLikeActivity.userList);
        //set adapter
        postLikeActivity.recyclerView.setAdapter(postLikeActivity.userAdapter);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
