/*
 * Shows the member options for one user on a group's participant list. The caller's role is
 * checked first, without a database read. Only a creator or admin goes on to a single read of the
 * user's entry under Groups/<groupId>/Participants, whose presence and role decide which dialog
 * items, if any, appear. The chosen item calls the adapter's static add, make-admin or remove
 * method with this user.
 */
package app.feed2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.callbacks2.SnapshotValueHelper;
import models.User;

/**
 * On a participant row: a creator or admin may add the user to the group, make a participant
 * admin, or remove a member below the creator.
 */
public class ParticipantClickListener implements View.OnClickListener {

    public final ParticipantsAdapter adapter;
    public final String uid;
    public final User user;

    public ParticipantClickListener(ParticipantsAdapter adapter, String uid, User user) {
        this.adapter = adapter;
        this.uid = uid;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // groupRole must be set before a click; a null role would make equals throw.
        String myRole = adapter.groupRole;
        if (!myRole.equals("creator") && !myRole.equals("admin")) {
            Toast.makeText(adapter.context, "Only the group creator or an admin can manage members", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read once, so the dialog reflects the entry at tap time and doesn't reopen on later
        // changes.
        FirebaseDatabase.getInstance().getReference("Groups").child(adapter.groupId).child("Participants").child(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        builder.setTitle("Choose Option");
                        if (!snapshot.exists()) {
                            builder.setItems(new String[]{"Add Participant"},
                                    (dialog, which) -> ParticipantsAdapter.addParticipant(adapter, user));
                        } else {
                            String hisRole = SnapshotValueHelper.getChildString(snapshot, "role", new StringBuilder(""));
                            // Returning here skips builder.show(), so no dialog appears for the
                            // creator's row.
                            if (hisRole.equals("creator")) {
                                Toast.makeText(adapter.context, "Creator of the group", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (hisRole.equals("participant")) {
                                builder.setItems(new String[]{"Make Admin", "Remove User"}, (dialog, which) -> {
                                    // which is the index of the tapped item: 0 is Make Admin, 1 is
                                    // Remove User.
                                    if (which == 0) {
                                        ParticipantsAdapter.makeAdmin(adapter, user);
                                    } else {
                                        ParticipantsAdapter.removeParticipant(adapter, user);
                                    }
                                });
                            } else if (myRole.equals("creator")) {
                                // Any role other than creator or participant lands here, so a
                                // creator tapping an admin may only remove them.
                                builder.setItems(new String[]{"Remove User"},
                                        (dialog, which) -> ParticipantsAdapter.removeParticipant(adapter, user));
                            } else {
                                // An admin tapping another admin, or a member with any other role,
                                // gets this notice instead of a dialog.
                                Toast.makeText(adapter.context, "Admin of the group", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        builder.show();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }
}
