package app.feed2;

import android.content.Intent;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

/**
 * Decides whether a chat with otherUid may open, based on the BlockedUsers query result.
 */
public class UserBlockCheckListener implements y8.p_2 {

    public final AnnouncementCommentAdapter owner;
    public final String otherUid;

    public UserBlockCheckListener(AnnouncementCommentAdapter owner, String otherUid) {
        this.owner = owner;
        this.otherUid = otherUid;
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        for (y8.a_2 ds : dataSnapshot.c()) {
            // The first entry with b() true stops the chat. An empty result falls through and
            // opens it.
            if (ds.b()) {
                //already blocked, can't send message
                Toast.makeText(owner.context, "your are blocked by that user, can't send message", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(owner.context, ChatActivity.class);
        intent.putExtra("hisUID", otherUid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
    }

    /**
     * On a query error the chat never opens and nothing is shown.
     */
    @Override
    public void a(y8.b_2 databaseError) {
// no op
    }

}
