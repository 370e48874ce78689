/*
 * Database listener that ProfileFragment registers for one read of the user's posts after a new
 * avatar upload; it writes the new download URL into the "uDp" field of each child and toasts the
 * error if the read is cancelled.
 */
package app.chat;

import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UpdatePostImageCallback implements ValueEventListener {

    public final ProfileFragment.UploadCompleteListener parent;
    public final Uri imageUri;

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(parent.fragment.getContext(), new StringBuilder("Error updating image post due to ").append(error.getMessage()), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Each key is resolved against the snapshot's underlying node, giving that post's path;
        // every setValue is a separate write with no completion handling, and an empty result
        // writes nothing.
        for (DataSnapshot dataSnapshot2: dataSnapshot.getChildren()){
            String childName = dataSnapshot2.getKey();
            dataSnapshot.getRef().child(childName).child("uDp").setValue(imageUri.toString());
        }
    }

    public UpdatePostImageCallback(ProfileFragment.UploadCompleteListener parent, Uri imageUri) {
        this.parent = parent;
        this.imageUri = imageUri;
    }
}
