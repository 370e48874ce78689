/*
 * Reads block records for ChatActivity and, when any record exists, shows the blocked icon and
 * sets isBlocked.
 */
package app.callbacks2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.R;

public class ChatBlockStatusListener implements ValueEventListener {
    public final ChatActivity activity;
    public ChatBlockStatusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // One existing child is enough, since each repeats the same assignments; an empty snapshot
        // changes nothing, so the flag keeps its earlier value.
        for (DataSnapshot ds : snapshot.getChildren()) {
            if (ds.exists()) {
                activity.blockIV.setImageResource(R.drawable.ic_baseline_block_24);
                activity.isBlocked = true;
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
