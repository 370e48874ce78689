/*
 * Searches a group's chat messages for GroupChatActivity. Each data change rebuilds the activity's
 * messages list from the messages whose lowercased text contains searchText. It then switches
 * between the list and an empty-state animation and installs a fresh adapter over the results.
 */
package app.callbacks2;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.feed2.GroupChatAdapter;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

import models.GroupChatMessage;

public class GroupChatSearchListener implements ValueEventListener {
    public final GroupChatActivity groupChatActivity;
    public final String searchText;

    public GroupChatSearchListener(GroupChatActivity groupChatActivity, String searchText) {
        this.groupChatActivity = groupChatActivity;
        this.searchText = searchText;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first keeps results from earlier firings from piling up.
        this.groupChatActivity.messages.clear();
        for (DataSnapshot snapshot1 : dataSnapshot.getChildren()) {
            GroupChatMessage modelGroupChat = snapshot1.getValue(GroupChatMessage.class);
            String msg = modelGroupChat.getMessage().toLowerCase();
            // Only the message is lowercased, so searchText must already be lowercase: a stored
            // Hello matches hel but not Hel.
            if (msg.contains(searchText)) {
                this.groupChatActivity.messages.add(modelGroupChat);
            }
        }

        // Toggle visibility based on the presence of messages
        if (!groupChatActivity.messages.isEmpty()) {
            groupChatActivity.chatRecyclerView.setVisibility(View.VISIBLE);
            groupChatActivity.animationView.setVisibility(View.GONE);
            groupChatActivity.animationView.cancelAnimation();
        } else {
            groupChatActivity.chatRecyclerView.setVisibility(View.GONE);
            groupChatActivity.animationView.setVisibility(View.VISIBLE);
            groupChatActivity.animationView.playAnimation();
        }

        // A new adapter over the same list is set each time instead of notifying the old one.
        groupChatActivity.chatAdapter = new GroupChatAdapter(groupChatActivity, groupChatActivity.messages);
        groupChatActivity.chatRecyclerView.setAdapter(this.groupChatActivity.chatAdapter);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
