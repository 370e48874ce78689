/*
 * Handles the result of a Chats query for messages with a given timestamp. A match whose "sender"
 * equals the stored uid is removed and a "message deleted" toast is shown; any other match shows a
 * refusal toast instead. One toast appears per matched message, so several matches give several
 * toasts, and no match gives none.
 */
package app.feed2;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class DeleteMessageListener implements ValueEventListener {

    public final ChatAdapter adapter;

    public final String senderUid;

    public DeleteMessageListener(ChatAdapter adapter, String senderUid) {
        this.adapter = adapter;
        this.senderUid = senderUid;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        for (DataSnapshot ds: snapshot.getChildren()) {
            Object msgUid = ds.child("sender").getValue();
            // The comparison is exact string equality between the stored sender value and the uid.
            if (msgUid.equals(senderUid)) {
                ds.getRef().removeValue();
                Toast.makeText(adapter.context, "message deleted", Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(adapter.context, "Sorry you can only delete your message", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
