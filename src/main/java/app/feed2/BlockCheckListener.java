/*
 * Decides whether a chat may start after a query for block entries matching the signed-in user.
 * Any returned child means the other user has blocked them, and a toast is shown; an empty result
 * opens ChatActivity for otherUid.
 */
package app.feed2;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

public class BlockCheckListener implements ValueEventListener {

    public final PostCommentAdapter holder;
    public final String otherUid;

    public BlockCheckListener(PostCommentAdapter holder, String otherUid) {
        this.holder = holder;
        this.otherUid = otherUid;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // For a query result, every child exists, so the first child alone blocks the chat and
        // returns before the intent is built.
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            if (ds.exists()) {
                //already blocked, can't send message
                Toast.makeText(holder.context, "your are blocked by that user, can't send message", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(holder.context, ChatActivity.class);
        intent.putExtra("hisUID", otherUid);
        // Needed because the adapter context may not be an Activity, and starting an activity from
        // a non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.context.startActivity(intent);
    }

    /**
     * On a failed read neither the toast nor the chat appears.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
// no op
    }

}
