/*
 * Applies an edited profile field when its dialog is confirmed. The trimmed text from the EditText
 * is rejected with a toast if empty; otherwise it is written under the current user's key in
 * fragment.usersRef while the fragment's progress dialog is shown, and the outcome is reported by
 * toast. When the field is "name", a background thread also registers one-time reads on "Posts"
 * and "PostsAnnouncement" that rewrite uName on the user's own entries and on the user's comments
 * under every entry. These copies start right after the profile write is issued, without waiting
 * for it, and each write runs independently of the others.
 */
package app.chat;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import app.callbacks2.TextFieldUtils;
import java.util.HashMap;

public class UpdateFieldClickListener implements DialogInterface.OnClickListener {
    /**
     * Read once per click and cleared only in the success callback, so the typed text stays in
     * place after a failed write.
     */
    public final EditText input;
    /**
     * Used both as the map key written to the user node and as the trigger: only the exact string
     * "name" starts the rename thread.
     */
    public final String fieldName;
    public final ProfileFragment fragment;


    public UpdateFieldClickListener(ProfileFragment fragment, EditText input, String fieldName) {
        this.fragment = fragment;
        this.input = input;
        this.fieldName = fieldName;
    }

    /**
     * The which argument is not read, so this behaves the same on whatever button it is registered
     * for.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Get the input text
        String value = TextFieldUtils.getTrimmedText(input);

        // Check if the value is not empty
        if (!TextUtils.isEmpty(value)) {
            // Show the progress dialog
            fragment.progressDialog.show();

            // Create a HashMap containing the updated field value
            HashMap<String, Object> result = new HashMap<>();
            // With a one-entry map, updateChildren changes only this key and leaves the user's
            // other fields as they are; e.g. fieldName "name" and value "New Name" set just
            // <uid>/name under usersRef.
            result.put(fieldName, value);

            // Update the user's data in the Firebase Database
            fragment.usersRef.child(fragment.currentUser.getUid()).updateChildren(result)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        // Runs on the main thread once the write is accepted; dismissing the
                        // dialog here pairs with the show call above.
                        @Override
                        public void onSuccess(Void aVoid) {
                            // Dismiss the progress dialog and show a success message
                            fragment.progressDialog.dismiss();
                            Toast.makeText(fragment.getActivity(), "Updated...", Toast.LENGTH_SHORT).show();

                            // Clear the input field
                            input.setText("");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Dismiss the progress dialog and show an error message
                            fragment.progressDialog.dismiss();
                            Toast.makeText(fragment.getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

            // Started without waiting for the profile write, so posts and comments can be renamed
            // even if the user node update later fails. The thread only registers listeners; the
            // Firebase client delivers their callbacks on the main thread, not here.
            new Thread() {
                @Override
                public void run() {
                    // Check if the updated field is "name"
                    if (fieldName.equals("name")) {
                        // Update all posts made by the user with the new name
                        DatabaseReference postQuery = FirebaseDatabase.getInstance().getReference("Posts");
                        // Filters on the server by each post's uid child against fragment.uid, so
                        // the snapshot holds only that user's posts, keyed by post id.
                        Query query = postQuery.orderByChild("uid").equalTo(fragment.uid);
                        query.keepSynced(true);
                        // A single-value read runs once and detaches, so posts created later keep
                        // whatever uName they were written with.
                        query.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                for (DataSnapshot ds : snapshot.getChildren()) {
                                    // snapshot.getRef() points at the Posts node rather than the
                                    // query, so with key p7 the write goes to Posts/p7/uName.
                                    String child = ds.getKey();
                                    // Update all posts
                                    snapshot.getRef().child(child).child("uName").setValue(value);

                                }
                            }

                            // A cancelled read does nothing, leaving those posts with the old
                            // uName and showing no message.
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });
                        // Update all comments made by the user with the new name
                        postQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot ds1) {
                                // This read covers the whole Posts node, since the user's comments
                                // can sit on anyone's post, not just their own.
                                for (DataSnapshot ds : ds1.getChildren()) {
                                    String child = ds.getKey();
                                    // Get id of each post
                                    if (ds1.child(child).hasChild("Comments")) {
                                        // Get data
                                        String pId = ""+ds1.child(child).getKey();
                                        // One extra one-time query per post that has a Comments
                                        // child: with 40 such posts, 40 queries each filter that
                                        // post's comments by uid.
                                        FirebaseDatabase.getInstance().getReference("Posts").child(pId).child("Comments").orderByChild("uid").equalTo(fragment.uid)
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot ds2) {
                                                        for (DataSnapshot ds2b : ds2.getChildren()) {
                                                            // This local shadows the outer child and holds a
                                                            // comment id; ds2.getRef() is Posts/<pId>/Comments,
                                                            // so the write reaches that comment's uName.
                                                            String child = ds2b.getKey();
                                                            // Update name in each comment
                                                            ds2.getRef().child(child).child("uName").setValue(value);

                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                                    }
                                                });

                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });
                        // Update all posts announcements made by the user with the new name
                        DatabaseReference postAnnouncements = FirebaseDatabase.getInstance().getReference("PostsAnnouncement");
                        // Repeats the Posts step for PostsAnnouncement: a uid-filtered one-time
                        // read that rewrites uName on each of the user's announcements.
                        Query query1 = postAnnouncements.orderByChild("uid").equalTo(fragment.uid);
                        query1.keepSynced(true);
                        query1.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                for (DataSnapshot ds : snapshot.getChildren()) {
                                    String child = ds.getKey();
                                    // Update all posts
                                    snapshot.getRef().child(child).child("uName").setValue(value);

                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                        // Update all comments on post announcements made by the user with the new name
                        postAnnouncements.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot ds1) {
                                // Like the Posts comment pass, this reads every announcement so
                                // comments left on other users' announcements are covered.
                                for (DataSnapshot ds : ds1.getChildren()) {
                                    String child = ds.getKey();
                                    // Get id of post
                                    if (ds1.child(child).hasChild("Comments")) {
                                        // Get data
                                        String pId = ""+ds1.child(child).getKey();
                                        // For each announcement with comments, queries
                                        // PostsAnnouncement/<pId>/Comments by uid; pId is the same
                                        // key as child, turned into a String by concatenating with
                                        // "".
                                        FirebaseDatabase.getInstance().getReference("PostsAnnouncement").child(pId).child("Comments").orderByChild("uid").equalTo(fragment.uid)
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot ds2) {
                                                        for (DataSnapshot ds2b : ds2.getChildren()) {
                                                            String child = ds2b.getKey();
                                                            // Update name on each comment
                                                            ds2.getRef().child(child).child("uName").setValue(value);

                                                        }
                                                    }
                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError databaseError) { }
                                                });

                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });
                    }
                }
            }.start();
        } else {
            // Show an error message if the value is empty
            Toast.makeText(fragment.getActivity(), "Please enter " + fieldName, Toast.LENGTH_SHORT).show();
        }
    }
}
