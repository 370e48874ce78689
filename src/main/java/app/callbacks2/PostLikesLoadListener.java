/*
 * Appends each user in a snapshot to the likes screen's user list. When the list is non-empty it
 * shows the list and puts the count in the action bar. It then installs a new user list adapter in
 * every case.
 */
package app.callbacks2;

import android.view.View;

import app.feed2.UserListAdapter;
import models.User;
import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import androidx.appcompat.app.ActionBar;

public class PostLikesLoadListener implements ValueEventListener {
    public final PostLikeByWhoActivity postLikeActivity;

    public PostLikesLoadListener(PostLikeByWhoActivity postLikeActivity) {
        this.postLikeActivity = postLikeActivity;
    }

    @Override
    public void onDataChange(DataSnapshot ds) {
        // Users are appended to mUserList as it stands, and the count shown is the size of that
        // whole list.
        for (DataSnapshot ds1 : ds.getChildren()) {
            User user = ds1.getValue(User.class);
            postLikeActivity.mUserList.add(user);
        }

        //show the list
        if (!postLikeActivity.mUserList.isEmpty()) {
            postLikeActivity.mRecyclerView.setVisibility(View.VISIBLE);
            // With three users the title reads "Post Likes By 3". With none, the title and the
            // recycler's visibility are left unchanged.
            ActionBar actionBar = postLikeActivity.getSupportActionBar();
            //show the like count in the action bar
            actionBar.setTitle("Post Likes By " + postLikeActivity.mUserList.size());
        }

        postLikeActivity.mUserListAdapter = new UserListAdapter(postLikeActivity, postLikeActivity, postLikeActivity.mUserList);
        //set adapter
        postLikeActivity.mRecyclerView.setAdapter(postLikeActivity.mUserListAdapter);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
