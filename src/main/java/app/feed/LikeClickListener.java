/*
 * Toggles the current user's like on a request when its like button is tapped. onClick reads the
 * item's like count and id from the adapter, sets the adapter's shared pendingRequest flag and
 * makes one read of the likes tree. The callback then takes one of two paths. It either removes
 * the user's like and decrements the count, or adds the like, increments the count and sends a
 * notification through RequestsAdapter. Both writes go to the adapter's bookRequestsRef and
 * likesRef, and clearing the flag ends the request.
 */
package app.feed;

import android.view.View;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class LikeClickListener implements View.OnClickListener {
    public final String authorName;
    public final int position;
    public final RequestsAdapter.RequestViewHolder adapterHolder;

    public LikeClickListener(RequestsAdapter.RequestViewHolder adapterHolder, int position, String authorName) {
        this.adapterHolder = adapterHolder;
        this.position = position;
        this.authorName = authorName;
    }

    @Override
    public void onClick(View view) {
        // The count comes from the adapter's list item as a string, captured at click time. The
        // write below is based on this value, not on the database's, and a non-numeric string
        // makes parseInt throw.
        final int likes = Integer.parseInt(this.adapterHolder.adapter.items.get(this.position).getpLikes());
        this.adapterHolder.adapter.pendingRequest = true;
        final String postId = this.adapterHolder.adapter.items.get(this.position).getpId();
        Query child = this.adapterHolder.adapter.likesRef;
        // The pending flag makes this listener toggle the like only once per click
        ValueEventListener likeListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (LikeClickListener.this.adapterHolder.adapter.pendingRequest) {
                    // A child named after the user under the post's likes entry means the user
                    // already liked it. With pLikes "5", this branch writes "4" and deletes the
                    // entry; the other path writes "6" and stores "Liked".
                    if (dataSnapshot.child(postId).hasChild(LikeClickListener.this.adapterHolder.adapter.userId)) {
                        LikeClickListener.this.adapterHolder.adapter.bookRequestsRef.child(postId).child("pLikes").setValue(new StringBuilder().append(likes - 1).toString());
                        LikeClickListener.this.adapterHolder.adapter.likesRef.child(postId).child(LikeClickListener.this.adapterHolder.adapter.userId).removeValue();
                        LikeClickListener.this.adapterHolder.adapter.pendingRequest = false;
                        return;
                    }
                    LikeClickListener.this.adapterHolder.adapter.bookRequestsRef.child(postId).child("pLikes").setValue(new StringBuilder().append(likes + 1).toString());
                    LikeClickListener.this.adapterHolder.adapter.likesRef.child(postId).child(LikeClickListener.this.adapterHolder.adapter.userId).setValue("Liked");
                    LikeClickListener.this.adapterHolder.adapter.pendingRequest = false;
                    // The message depends on whether authorName equals the current user id; either
                    // way a notification is sent after a like, never after an unlike.
                    if (LikeClickListener.this.authorName.equals(LikeClickListener.this.adapterHolder.adapter.userId)) {
                        RequestsAdapter.sendNotification(LikeClickListener.this.adapterHolder.adapter, new StringBuilder().append(LikeClickListener.this.authorName).toString(), new StringBuilder().append(postId).toString(), "You liked your announcement");
                    } else {
                        RequestsAdapter.sendNotification(LikeClickListener.this.adapterHolder.adapter, new StringBuilder().append(LikeClickListener.this.authorName).toString(), new StringBuilder().append(postId).toString(), "Liked your announcement");
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // A single-value listener fires once and then detaches, so later changes to the likes tree
        // do not run the toggle again.
        child.addListenerForSingleValueEvent(likeListener);
    }

}
