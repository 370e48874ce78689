/*
 * Reads every child of a database snapshot as a Post into the home fragment's post list and shows
 * the posts in its announcement recycler; a cancelled read shows the error message in a short
 * toast.
 */
package app.chat;

import android.widget.Toast;

import app.feed2.AnnouncementAdapter2;
import models.Post;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class BannerQueryListener implements ValueEventListener {
    public final HomeFragment fragment;
    @Override
    public void onCancelled(DatabaseError databaseError) {
        Toast.makeText(fragment.getActivity(), ""+ databaseError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The list is cleared first so a repeated data change replaces the posts instead of
        // appending them again.
        fragment.posts.clear();
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            //loading data
            Post post = ds.getValue(Post.class);
            //adding data to modal list
            fragment.posts.add(post);
            // A new adapter is built and attached for each child, so after the loop the recycler's
            // adapter covers every post; an empty snapshot attaches no new adapter.
            fragment.postAdapter = new AnnouncementAdapter2(fragment.getActivity(), fragment.posts);
            //adding adapter to recyclerview
            fragment.announcementRecycler.setAdapter(fragment.postAdapter);

        }
    }

    public BannerQueryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
