package app.chat;

import android.widget.Toast;

import app.feed2.AnnouncementAdapter2;
import app.model.Post;

/**
 * Replaces fragment.posts with each child's Post and shows them in the announcement list. Database
 * errors appear as a toast.
 */
public class BannerQueryListener implements y8.p_2 {
    public final HomeFragment fragment;
    @Override
    public void a(y8.b_2 databaseError) {
        Toast.makeText(fragment.j(), ""+ databaseError.b, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        // Cleared first so each change event replaces the posts instead of appending to them.
        fragment.posts.clear();
        for (y8.a_2 ds : dataSnapshot.c()) {
            //loading data
            Post post = h9.a_2.b(ds.e(), Post.class);
            //adding data to modal list
            fragment.posts.add(post);
            fragment.postAdapter = new AnnouncementAdapter2(fragment.j(), fragment.posts);
            //adding adapter to recyclerview
            fragment.announcementRecycler.setAdapter(fragment.postAdapter);

        }
    }

    public BannerQueryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
