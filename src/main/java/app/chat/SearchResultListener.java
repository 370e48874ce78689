package app.chat;

import android.view.View;
import android.widget.Toast;

import app.feed2.PostAdapter2;
import model.Post;

/**
 * Rebuilds owner.posts from the snapshot, keeping posts whose title or description contains the
 * query. The list is cleared first, so repeated searches do not pile up.
 */
public class SearchResultListener implements y8.p_2 {

    public final ProfileFragment owner;
    public final String query;

    @Override
    public void a(y8.b_2 error) {

        Toast.makeText(owner.j(),
                "" + error.b, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(y8.a_2 snapshot) {
        //clear list before adding data into it
        owner.posts.clear();

        for ( y8.a_2 snap: snapshot.c()){

            Post upload= h9.a_2.b(snap.a.q.getValue(), Post.class);

            // Matching ignores case: query "Math" matches title "mathematics".
            if (upload.getpTitle().toLowerCase().contains(query.toLowerCase()) ||
                    upload.getpDescr().toLowerCase().contains(query.toLowerCase())   ){
                owner.posts.add(upload);



            }
            //animation
            if (!owner.posts.isEmpty()){
                owner.postsRecycler.setVisibility(View.VISIBLE);
                owner.emptyAnimation.setVisibility(View.GONE);


            }else {
                owner.postsRecycler.setVisibility(View.GONE);
                owner.emptyAnimation.setVisibility(View.VISIBLE);
                owner.emptyAnimation.h();

            }


            owner.postsAdapter=  new PostAdapter2(owner.j(),owner.j(), owner.posts);

            owner.postsRecycler.setAdapter(owner.postsAdapter);

        }

    }

    public SearchResultListener(ProfileFragment owner, String query) {
        this.owner = owner;
        this.query = query;
    }
}
