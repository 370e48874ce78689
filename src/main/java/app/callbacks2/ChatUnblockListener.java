/*
 * Unblocks by removing every existing child of the snapshot it receives, one removal per entry.
 * Each successful removal toasts, switches the block icon to the green unblock image and clears
 * the activity's isBlocked flag. Each failed removal toasts the error message.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.R;

public class ChatUnblockListener implements ValueEventListener {
    public final ChatActivity activity;

    public ChatUnblockListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds : (Iterable<DataSnapshot>) snapshot.getChildren()) {
            // With several matches the toast and icon update run once per removed entry. With no
            // matches nothing changes and no message is shown.
            if(ds.exists()) {
                ds.getRef().removeValue()
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {

                                //unblocked
                                Toast.makeText(activity, "Successfully unblocked ", Toast.LENGTH_SHORT).show();
                                activity.blockIV.setImageResource(R.drawable.ic_unblock_green);
                                activity.isBlocked = false;
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {

                                //failed unblocking
                                Toast.makeText(activity, new StringBuilder("Failed to unblock ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }
}
