/*
 * Copies a new profile picture URI onto this user's comments under every announcement post. The
 * outer snapshot is expected to hold the announcement posts. For each post that has a Comments
 * child, a one-shot query on PostsAnnouncement/<post>/Comments selects the comments whose uid
 * matches the profile's uid. The callback then writes the URI into each selected comment's uDp
 * field. Only a failed outer read is reported to the user, through a toast.
 */
package app.chat;

import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementImageUpdateListener implements ValueEventListener {

    public final ProfileFragment.Owner owner;
    public final Uri imageUri;

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(owner.profileFragment.getContext(), "Error updating image post due to " + error.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        // update the picture on this user's comments of every announcement that has comments
        for (DataSnapshot snap: snapshot.getChildren()) {

            String key = snap.getKey();


            // snapshot.child(key) is the same child as snap, so this checks whether this post has
            // any comments before a query is issued.
            if (snapshot.child(key).hasChild("Comments")) {


                // postId is just the post's key, made into a string by concatenation.
                String postId=  ""+snapshot.child(key).getKey();

                // orderByChild("uid").equalTo(...) narrows the read to this user's comments on the
                // one post. It is a single read, so no listener is left attached.
                FirebaseDatabase.getInstance().getReference("PostsAnnouncement").child(postId).child("Comments").orderByChild("uid").equalTo(owner.profileFragment.uid).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot snap: dataSnapshot.getChildren()) {
                            String reUserUid = snap.getKey();


                            if (reUserUid != null) {

                                // The query snapshot's ref is the post's Comments node, and
                                // reUserUid is the comment's own key. The write therefore lands at
                                // Comments/<commentKey>/uDp.
                                dataSnapshot.getRef().child(reUserUid).child("uDp").setValue(imageUri.toString());

                            }

                        }
                    }

                    // A failed per-post query shows nothing and leaves that post's comments
                    // unchanged.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }

                });
            }

        }


    }

    public AnnouncementImageUpdateListener(ProfileFragment.Owner owner, Uri imageUri) {
        this.owner = owner;
        this.imageUri = imageUri;
    }
}
