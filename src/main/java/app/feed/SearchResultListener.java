/*
 * Filters book requests for the request page's search. Each data snapshot replaces the activity's
 * requests list with the posts whose title or description contains the query, ignoring case. It
 * then shows either the list or an empty-state animation and attaches a fresh RequestsAdapter to
 * the recycler view. A read error is shown as a toast.
 */
package app.feed;

import android.view.View;
import android.widget.Toast;

import models.Post;
import gh.sammie.ghsyllabusapp.RequestBook.RequestPageActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class SearchResultListener implements ValueEventListener {
    public final String query;
    public final RequestPageActivity activity;

    public SearchResultListener(RequestPageActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first means each result set replaces the previous search instead of adding to
        // it.
        this.activity.requests.clear();
        // Keep only requests whose title or description contains the query
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            Post post = child.getValue(Post.class);
            // Both sides are lower-cased, so "math" matches a title "Basic Mathematics". An empty
            // query matches every post, since every string contains the empty string.
            if (post.getpTitle().toLowerCase().contains(this.query.toLowerCase()) || post.getpDescr().toLowerCase().contains(this.query.toLowerCase())) {
                this.activity.requests.add(post);
            }
        }
        if (!this.activity.requests.isEmpty()) {
            this.activity.recyclerView.setVisibility(View.VISIBLE);
            this.activity.emptyAnimation.setVisibility(View.GONE);
            RequestPageActivity requestPageActivity = this.activity;
            requestPageActivity.emptyAnimation.cancelAnimation();
        } else {
            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.emptyAnimation.setVisibility(View.VISIBLE);
            RequestPageActivity requestPageActivity = this.activity;
            requestPageActivity.emptyAnimation.playAnimation();
        }
        // A new adapter is built for every result rather than updating the old one.
        this.activity.adapter = new RequestsAdapter(this.activity, this.activity, this.activity.requests);
        this.activity.recyclerView.setAdapter(this.activity.adapter);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Toast.makeText(this.activity, new StringBuilder().append("").append(databaseError.getMessage()).toString(), 0).show();
    }
}
