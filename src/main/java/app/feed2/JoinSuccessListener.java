/*
 * Runs after a join write succeeds. It toasts a confirmation in the GroupsAdapter's context and
 * starts GroupChatActivity with the group id under the "groupId" extra, so the chat screen opens
 * that group.
 */
package app.feed2;

import android.content.Intent;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;

public class JoinSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final GroupsAdapter owner;
    public final String groupId;

    public JoinSuccessListener(GroupsAdapter owner, String groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(Object aVoid) {
        //joined successfully
        Toast.makeText(owner.context, "Join successfully...", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(owner.context, GroupChatActivity.class);
        intent.putExtra("groupId", groupId);
        owner.context.startActivity(intent);

    }
}
