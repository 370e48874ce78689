package app.callbacks2;

import android.view.View;

import app.feed2.GroupChatAdapter;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

import models.GroupChatMessage;

public class GroupChatSearchListener implements y8.p_2 {
    public final GroupChatActivity groupChatActivity;
    public final String searchText;

    public GroupChatSearchListener(GroupChatActivity groupChatActivity, String searchText) {
        this.groupChatActivity = groupChatActivity;
        this.searchText = searchText;
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        this.groupChatActivity.messages.clear();
        for (y8.a_2 snapshot1 : dataSnapshot.c()) {
            GroupChatMessage modelGroupChat = h9.a_2.b(snapshot1.a.q.getValue(), GroupChatMessage.class);
            String msg = modelGroupChat.getMessage().toLowerCase();
            if (msg.contains(searchText)) {
                this.groupChatActivity.messages.add(modelGroupChat);
            }
        }

        // Toggle visibility based on the presence of messages
        if (!groupChatActivity.messages.isEmpty()) {
            groupChatActivity.chatRecyclerView.setVisibility(View.VISIBLE);
            groupChatActivity.animationView.setVisibility(View.GONE);
            groupChatActivity.animationView.c();
        } else {
            groupChatActivity.chatRecyclerView.setVisibility(View.GONE);
            groupChatActivity.animationView.setVisibility(View.VISIBLE);
            groupChatActivity.animationView.h();
        }

        groupChatActivity.chatAdapter = new GroupChatAdapter(groupChatActivity, groupChatActivity.messages);
        groupChatActivity.chatRecyclerView.setAdapter(this.groupChatActivity.chatAdapter);
    }

    @Override
    public void a(y8.b_2 databaseError) {

    }
}
