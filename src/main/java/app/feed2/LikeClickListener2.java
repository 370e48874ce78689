/*
 * Handles the like button on an announcement by reading the likes node once and choosing between
 * unliking and liking. The like count comes from the adapter's local posts list at click time, and
 * adLoaded acts as a one-shot flag: it is set here and cleared by whichever branch runs. A like
 * also sends a notification to the post owner. Its text depends on whether the liker owns the
 * post.
 */
package app.feed2;

import android.view.View;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class LikeClickListener2 implements View.OnClickListener {
    public final AnnouncementAdapter.AnnouncementHolder holder;
    public final int position;
    public final String ownerUid;

    public LikeClickListener2(AnnouncementAdapter.AnnouncementHolder holder, int position, String ownerUid) {
        this.holder = holder;
        this.position = position;
        this.ownerUid = ownerUid;
    }

    // Toggles the current user's like on the announcement and updates its like count.
    @Override
    public void onClick(View view) {
        // pLikes is held as a string, so a non-numeric value throws NumberFormatException before
        // any database write. For example, "5" is written back as "4" on unlike or "6" on like.
        final int pulike = Integer.parseInt(holder.adapter.posts.get(position).getpLikes());
        holder.adapter.adLoaded = true;
        final String postIde = holder.adapter.posts.get(position).getpId();
        Query likesQuery = holder.adapter.likesRef;


        // A single-value listener fires once with the whole likes node, so the check and the
        // writes happen once per click.
        likesQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (holder.adapter.adLoaded) {
                    // Under the likes node, the current uid appearing as a child of this post's id
                    // means the user has already liked it.
                    if (dataSnapshot.child(postIde).hasChild(holder.adapter.currentUid)) {

                        holder.adapter.announcementsRef.child(postIde).child("pLikes").setValue("" + (pulike - 1));
                        holder.adapter.likesRef.child(postIde).child(holder.adapter.currentUid).removeValue();
                        holder.adapter.adLoaded = false;

                    } else {

                        AnnouncementAdapter announcementAdapter2 = holder.adapter;
                        announcementAdapter2.announcementsRef.child(postIde).child("pLikes").setValue("" + (pulike + 1));
                        holder.adapter.likesRef.child(postIde).child(holder.adapter.currentUid).setValue("Liked");
                        holder.adapter.adLoaded = false;

                        if (ownerUid.equals(holder.adapter.currentUid)) {

                            // Both branches notify the same ownerUid with the same post id, and
                            // only the message differs. The StringBuilder wrapping yields the same
                            // text as ownerUid and postIde.
                            AnnouncementAdapter.sendNotification(holder.adapter, new StringBuilder("").append(ownerUid).toString(), new StringBuilder("").append(postIde).toString(), "You liked your announcement");
                        } else {

                            AnnouncementAdapter.sendNotification(holder.adapter, new StringBuilder("").append(ownerUid).toString(), new StringBuilder("").append(postIde).toString(), "Liked your announcement");
                        }
                    }
                }
            }
        });
    }
}
