/*
 * Client-side post search for ForumFragment: each snapshot rebuilds the fragment's shared posts
 * list from the posts whose title or description contains the query, ignoring case. It then shows
 * either the list or the empty-state animation and installs a fresh PostAdapter over that list. It
 * writes the same fragment fields as the loadPosts listener, so whichever runs last decides what
 * is shown.
 */
package app.chat;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.feed2.PostAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import models.Post;

public class SearchResultCallback implements ValueEventListener {
    public final ForumFragment fragment;
    public final String query;

    public SearchResultCallback(ForumFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        Toast.makeText(fragment.getActivity(), "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot ds) {
        // Clearing first makes each snapshot a full rebuild instead of appending to earlier
        // matches.
        fragment.posts.clear();
        for (DataSnapshot child : ds.getChildren()) {
            // Both sides are lowercased, so query "java" matches a title "Learn Java" or a
            // description containing "JAVA".
            Post post = child.getValue(Post.class);

            // search by title or description
            if (post.getpTitle().toLowerCase().contains(query.toLowerCase())
                    || post.getpDescr().toLowerCase().contains(query.toLowerCase())
            ) {
                fragment.posts.add(post);
            }
        }

        if (fragment.posts.isEmpty()) {
            fragment.postList.setVisibility(View.GONE);
            fragment.animationView.setVisibility(View.VISIBLE);
            fragment.animationView.playAnimation();
        } else {
            fragment.postList.setVisibility(View.VISIBLE);
            fragment.animationView.setVisibility(View.GONE);
            fragment.animationView.cancelAnimation();
        }

        fragment.postAdapter = new PostAdapter(fragment.getActivity(), fragment.getActivity(), fragment.posts);
        fragment.postList.setAdapter(fragment.postAdapter);
    }
}
