/*
 * Sets a row's like button to the filled or the empty heart from a likes snapshot. The heart is
 * filled when the node for uid contains a child keyed by the adapter's userId.
 */
package app.feed;

import android.widget.ImageView;

import gh.sammie.ghsyllabusapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class LikeIconUpdater implements ValueEventListener {

    public final RequestsAdapter owner;
    public final String uid;
    public final RequestsAdapter.RequestViewHolder holder;

    public LikeIconUpdater(RequestsAdapter owner, String uid, RequestsAdapter.RequestViewHolder holder) {
        this.owner = owner;
        this.uid = uid;
        this.holder = holder;
    }

    /**
     * A cancelled read leaves the icon as it was.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ImageView likeButton;
        int icon;
        // For example, a node "p1" holding child "u7", with uid "p1" and userId "u7", gives
        // ic_heart_liked; any other case, including a missing node, gives ic_heart.
        if (snapshot.child(uid).hasChild(owner.userId)) {
            likeButton = holder.likeButton;
            icon = R.drawable.ic_heart_liked;
        }
        else {
            likeButton = holder.likeButton;
            icon = R.drawable.ic_heart;
        }
        likeButton.setImageResource(icon);
    }
}
