package app.chat;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import models.Message2;

// This is a callback class that is used to get the last message sent by a user in a chat list
public class LastMessageCallback implements ValueEventListener {
    /**
     * Picks the last message exchanged between the current user and otherUserId, in snapshot
     * order, and stores it for the chat list row.
     */
    public final ChatListFragment fragment;
    public final String otherUserId;

    public LastMessageCallback(ChatListFragment fragment, String otherUserId) {
        this.fragment = fragment; // Reference to the ChatListFragment that this callback is associated with
        this.otherUserId = otherUserId; // The id of the user being chatted with
    }

    // This method is called when the data from the database changes
    @Override
    public void onDataChange(@NonNull DataSnapshot ds) {
        // If no message matches, "default" is still stored for this user.
        String theLastMessage = "default"; // Initialize the last message with a default value

        // Loop through each message in the chat
        for (DataSnapshot node : ds.getChildren()) {
            // Get a message object from the current node in the database snapshot
            Message2 chat = node.getValue(Message2.class);

            // Check if the message is null and skip to the next one if it is
            if (chat == null) {
                continue;
            }

            // These null checks let the test below call equals on sender and receiver. && binds
            // tighter than ||, so a message counts if it was sent by either user to the other.
            String sender = chat.getSender();
            String receiver = chat.getReceiver();

            // Skip messages without a sender or receiver
            if (sender == null || receiver == null) {
                continue;
            }

            // Check if the message was exchanged between the current user and the other user
            if (chat.getReceiver().equals(fragment.currentUser.getUid()) &&
                    chat.getSender().equals(otherUserId) ||
                    chat.getReceiver().equals(otherUserId) &&
                            chat.getSender().equals(fragment.currentUser.getUid())) {
                // Set the last message to "Sent a Photo" if the message is an image, or the message text otherwise
                theLastMessage = chat.getType().equals("image") ? "Sent a Photo" : chat.getMessage();
            }
        }

        // Save the last message in the chat list adapter and refresh the view
        fragment.chatListAdapter.userStatuses.put(otherUserId, theLastMessage);
        // Each call overwrites this user's entry, so the latest callback wins.
        fragment.chatListAdapter.notifyDataSetChanged();
    }

    // This method is called if there is an error accessing the database
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {}
}
