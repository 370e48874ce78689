/*
 * Marks as seen every message the other user sent to the current user, by setting its isSeen child
 * to true. Messages in the other direction and messages from other chats are left as they are.
 */
package app.callbacks2;

import models.Message2;
import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class ChatSeenListener implements ValueEventListener {
    public final ChatActivity chatActivity;

    public ChatSeenListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot ds) {
        for (DataSnapshot ds1 : ds.getChildren()) {
            Message2 chat = ds1.getValue(Message2.class);
            // Only messages received from hisUid are updated. updateChildren writes just the
            // isSeen key and keeps the message's other fields.
            if (chat.getReceiver().equals(chatActivity.myUid) && chat.getSender().equals(chatActivity.hisUid)) {
                HashMap<String, Object> hasSeenHashMap = new HashMap<>();
                hasSeenHashMap.put("isSeen", true);
                ds1.getRef().updateChildren(hasSeenHashMap);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
