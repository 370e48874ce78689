/*
 * ValueEventListener that writes into a ParticipantViewHolder's statusView. It reads the snapshot
 * as a participant entry and shows the entry's role child when the entry exists.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.callbacks2.SnapshotValueHelper;

/**
 * Shows a user's role in the group on his participant row, or nothing when he is not in it.
 */
public class GroupRoleListener implements ValueEventListener {

    public final ParticipantsAdapter adapter;
    public final ParticipantsAdapter.ParticipantViewHolder holder;

    public GroupRoleListener(ParticipantsAdapter adapter, ParticipantsAdapter.ParticipantViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // exists() separates members from non-members. The else branch clears the text so a reused
        // row does not keep another user's role.
        if (snapshot.exists()) {
            holder.statusView.setText(SnapshotValueHelper.getChildString(snapshot, "role", new StringBuilder("")));
        } else {
            holder.statusView.setText("");
        }
    }

    /**
     * Errors are ignored, and the current text stays.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
