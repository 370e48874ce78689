/*
 * Reads one user record after a photo is sent and decides whether to notify the other chat party.
 * The notification is sent only while the activity's isSending flag is set and the user's type is
 * "admin". Otherwise it only logs.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.util.Log;

import models.User;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ChatPhotoNotifyListener implements ValueEventListener {
    public final ChatActivity.PhotoSentCallback outer;

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        User user = snapshot.getValue(User.class);
        if (outer.activity.isSending) {
            if (user != null && user.getUserType().equals("admin")) {
                ChatActivity activity = outer.activity;
                ChatActivity.loadUserToken(activity, activity.hisUid, user.getName(), "Sent you a photo...");
            } else {
                Log.e("===> ChatActivity ", "onDataChange: disabled notification");
            }
        }
        // The flag is cleared on every call, so a later change to this record cannot notify twice
        // for one photo.
        outer.activity.isSending = false;
    }

    public ChatPhotoNotifyListener(ChatActivity.PhotoSentCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
