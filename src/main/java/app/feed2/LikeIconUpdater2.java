/*
 * Sets a post's heart icon from a snapshot of likes. The snapshot is expected to map post ids to
 * the uids of the users who liked them.
 */
package app.feed2;

import gh.sammie.ghsyllabusapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class LikeIconUpdater2 implements ValueEventListener {
    public final AnnouncementAdapter2 owner;
    public final String postId;
    public final AnnouncementAdapter2.AnnouncementHolder holder;

    public LikeIconUpdater2(AnnouncementAdapter2 owner, String postId, AnnouncementAdapter2.AnnouncementHolder holder) {
        this.owner = owner;
        this.postId = postId;
        this.holder = holder;
    }

    /**
     * A cancelled read leaves whatever icon is already set.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Example: if the snapshot holds the child postId "p1" under which a key equal to
        // currentUid exists, the filled heart is shown; otherwise the outline heart is shown.
        if (snapshot.child(postId).hasChild(owner.currentUid)) {
            holder.likeButton.setImageResource(R.drawable.ic_heart_liked);

        } else {
            holder.likeButton.setImageResource(R.drawable.ic_heart);

        }

    }
}
