/*
 * Filters the chat screen's messages to those exchanged between the two users whose text contains
 * the search query. It then shows either the message list or an empty-state animation and installs
 * a new adapter. The screen's shared messageList is rebuilt in place on each call.
 */
package app.callbacks2;

import android.view.View;

import app.feed2.ChatAdapter;
import models.Message2;
import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ChatSearchListener implements ValueEventListener {
    public final ChatActivity chatActivity;
    public final String query;

    public ChatSearchListener(ChatActivity chatActivity, String query) {
        this.chatActivity = chatActivity;
        this.query = query;
    }

    @Override
    public void onDataChange(DataSnapshot ds) {
        // Clearing first keeps results from an earlier query out of this one.
        chatActivity.messageList.clear();
        for (DataSnapshot ds1 : ds.getChildren()) {

            Message2 chat = ds1.getValue(Message2.class);

            // Both directions count, from me to him and from him to me. Matching ignores case, so
            // query "Hi" matches "oh hi there", and an empty query matches every message between
            // the pair.
            if (((chat.getReceiver().equals(chatActivity.myUid) && chat.getSender().equals(chatActivity.hisUid)) || (chat.getReceiver().equals(chatActivity.hisUid) && chat.getSender().equals(chatActivity.myUid))) && chat.getMessage().toLowerCase().contains(query.toLowerCase())) {
                chatActivity.messageList.add(chat);
            }
        }

        //show the list or the empty animation
        if (!chatActivity.messageList.isEmpty()) {
            // Only one of the list and the animation is visible at a time, chosen by whether any
            // message matched. The hidden animation is stopped.
            chatActivity.chatRecyclerView.setVisibility(View.VISIBLE);
            chatActivity.emptyAnimation.setVisibility(View.GONE);
            chatActivity.emptyAnimation.cancelAnimation();
        } else {
            chatActivity.chatRecyclerView.setVisibility(View.GONE);
            chatActivity.emptyAnimation.setVisibility(View.VISIBLE);
            chatActivity.emptyAnimation.playAnimation();
        }
        //adapter
        chatActivity.chatAdapter = new ChatAdapter(chatActivity, chatActivity.messageList, chatActivity.hisImage);

        //set adapter to recyclerview
        chatActivity.chatRecyclerView.setAdapter(chatActivity.chatAdapter);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
