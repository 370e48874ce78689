/*
 * Fills the profile screen's post list with the posts whose title or description contains the
 * search text, ignoring case. Each data change clears owner.posts and refills it from the
 * snapshot. It then swaps between the list and the empty animation and installs a new PostAdapter2
 * over the list.
 */
package app.chat;

import android.view.View;
import android.widget.Toast;

import app.feed2.PostAdapter2;
import models.Post;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class SearchResultListener implements ValueEventListener {

    public final ProfileFragment owner;
    public final String query;

    @Override
    public void onCancelled(DatabaseError error) {

        Toast.makeText(owner.getActivity(),
                "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        //clear list before adding data into it
        owner.posts.clear();

        for ( DataSnapshot snap: snapshot.getChildren()){

            // Each child is mapped onto the Post model by field name.
            Post upload= snap.getValue(Post.class);

            // The match is a case-insensitive substring test on either field. For example, the
            // query "math" matches the title "Basic Mathematics".
            if (upload.getpTitle().toLowerCase().contains(query.toLowerCase()) ||
                    upload.getpDescr().toLowerCase().contains(query.toLowerCase())   ){
                owner.posts.add(upload);



            }
        }
            //animation
            if (!owner.posts.isEmpty()){
                owner.postsRecycler.setVisibility(View.VISIBLE);
                owner.emptyAnimation.setVisibility(View.GONE);


            }else {
                owner.postsRecycler.setVisibility(View.GONE);
                owner.emptyAnimation.setVisibility(View.VISIBLE);
                owner.emptyAnimation.playAnimation();

            }


            // A fresh adapter is built on every result, so the RecyclerView always reflects the
            // filtered list just built.
            owner.postsAdapter=  new PostAdapter2(owner.getActivity(),owner.getActivity(), owner.posts);

            owner.postsRecycler.setAdapter(owner.postsAdapter);


    }

    public SearchResultListener(ProfileFragment owner, String query) {
        this.owner = owner;
        this.query = query;
    }
}
