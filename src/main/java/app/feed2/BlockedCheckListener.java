package app.feed2;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

/**
 * Opens the chat with otherUid from the users list unless that user has blocked the current user
 * (an entry in the BlockedUsers query result).
 */
public class BlockedCheckListener implements ValueEventListener {

    public final UserListAdapter adapter;
    public final String otherUid;

    public BlockedCheckListener(UserListAdapter adapter, String otherUid) {
        this.adapter = adapter;
        this.otherUid = otherUid;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            if (ds.exists()) {
                Toast.makeText(adapter.context, "your are blocked by that user, can't send message", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(adapter.context, ChatActivity.class);
        intent.putExtra("hisUID", otherUid);
        adapter.context.startActivity(intent);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
