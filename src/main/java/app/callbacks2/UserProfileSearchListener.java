/*
 * Filters the posts shown in UsersProfileActivity by a search text. Every change event clears the
 * activity's shared posts list, keeps each Post whose title or description contains the query,
 * ignoring case, and sets a new PostsAdapter on the recycler view. A cancelled read shows the
 * database error in a toast.
 */
package app.callbacks2;

import android.widget.Toast;

import app.feed2.PostsAdapter;
import models.Post;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;

/**
 * 🔁 ValueEventListener for search functionality in UsersProfileActivity.
 */
public class UserProfileSearchListener implements ValueEventListener {

    public final UsersProfileActivity activity;
    public final String query;

    public UserProfileSearchListener(UsersProfileActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        activity.posts.clear();

        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
            Post post = dataSnapshot.getValue(Post.class);
            // Example: the query "alg" matches the title "Linear Algebra" since both sides are
            // lowercased; an empty query matches every post.
            if (post.getpTitle().toLowerCase().contains(query.toLowerCase()) ||
                    post.getpDescr().toLowerCase().contains(query.toLowerCase())) {
                activity.posts.add(post);
            }

            // The adapter is set once per child, whether or not that child matched; with no
            // children the old adapter stays set over the now-empty list.
            activity.adapter = new PostsAdapter(activity, activity.posts);
            activity.postsRecycler.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(activity, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
