/*
 * Fills a GroupChatsAdapter row from a snapshot of message nodes. For each child it reads message,
 * timestamp, sender and type through SnapshotValueHelper and writes the time and text into the
 * holder. It then starts a one-off Users query by uid to set the sender label.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;
import java.util.Locale;

import app.callbacks2.DateFormatter;
import app.callbacks2.SnapshotValueHelper;

/**
 * Fills a group row with its last message: the text (or "Sent a photo"), its time and the
 * sender's name.
 */
public class MessageLoadListener implements ValueEventListener {

    public final GroupChatsAdapter adapter;
    public final GroupChatsAdapter.GroupViewHolder holder;
    public final DatabaseReference groupRef;

    public MessageLoadListener(GroupChatsAdapter adapter, GroupChatsAdapter.GroupViewHolder holder, DatabaseReference groupRef) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupRef = groupRef;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Each child overwrites the same views, so with several messages the last one iterated
        // stays shown. An empty snapshot leaves the row as it was.
        for (DataSnapshot ds : snapshot.getChildren()) {
            String message = SnapshotValueHelper.getChildString(ds, "message", new StringBuilder(""));
            String timestamp = SnapshotValueHelper.getChildString(ds, "timestamp", new StringBuilder(""));
            String sender = SnapshotValueHelper.getChildString(ds, "sender", new StringBuilder(""));
            String type = SnapshotValueHelper.getChildString(ds, "type", new StringBuilder(""));

            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            // Uses the same day/month/year, 12-hour format as the chat screen, with an
            // English-locale calendar.
            holder.timeView.setText(DateFormatter.formatMillis(timestamp, calendar, "dd/MM/yyyy hh:mm aa", calendar));
            // An "image" message shows the fixed text instead of its stored picture location.
            holder.messageView.setText(type.equals("image") ? "Sent a photo" : message);

            FirebaseDatabase.getInstance().getReference("Users").orderByChild("uid").equalTo(sender)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot users) {
                            for (DataSnapshot user : users.getChildren()) {
                                // A colon is appended so the label reads as a prefix to the
                                // message text; for example, a name X shows as "X:".
                                holder.nameView.setText(SnapshotValueHelper.getChildString(user, "name", new StringBuilder("")) + ":");
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                        }
                    });
        }
    }

    /**
     * Errors are ignored, and the row keeps its current contents.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
