/*
 * Row click handler for GroupChatsAdapter. It starts GroupChatActivity from the adapter's context,
 * passing the group id stored at construction.
 */
package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

/**
 * Opens the chat of one group, passing its id as "groupId".
 */
public class GroupChatClickListener implements View.OnClickListener {

    public final GroupChatsAdapter adapter;
    public final String groupId;

    public GroupChatClickListener(GroupChatsAdapter adapter, String groupId) {
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, GroupChatActivity.class);
        // Uses the same "groupId" key that GroupsAdapter puts when it opens a chat.
        intent.putExtra("groupId", groupId);
        adapter.context.startActivity(intent);
    }
}
