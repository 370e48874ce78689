/*
 * Runs after a write in AnnouncementDetailActivity succeeds. When the activity is flagged as
 * sending, it queries the Tokens node for the entry whose key equals the receiver's uid and hands
 * the result to an AnnouncementNotifier. The isSending flag is reset afterwards, so a later
 * success does not start another lookup on its own.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

/**
 * 🔁 Looks up the receiver's token and sends the notification in AnnouncementDetailActivity.
 */
public class AnnouncementTokenListener implements OnSuccessListener {
    public final AnnouncementDetailActivity activity;
    public final String userId;
    public final String title;

    public AnnouncementTokenListener(AnnouncementDetailActivity activity, String userId, String title) {
        this.activity = activity;
        this.userId = userId;
        this.title = title;
    }

    @Override
    public void onSuccess(Object aVoid) {
        if (activity.isSending) {
            String uid = userId;
            // The notification title comes from the activity, while the title passed to this
            // listener becomes the description.
            String title = activity.title;
            String description = "" + this.title;
            String senderName = activity.senderName;

            Query tokenReference = FirebaseDatabase.getInstance()
                    .getReference("Tokens")
                    .orderByKey().equalTo(uid);
            // keepSynced keeps this token location cached locally, and the listener added next
            // stays registered for later changes too.
            tokenReference.keepSynced(true);
            AnnouncementNotifier f1 = new AnnouncementNotifier(
                    activity, title, description, uid, senderName);
            tokenReference.addValueEventListener(f1);
        }
        // Reset even when no lookup ran; the next success starts a lookup only if the activity
        // sets the flag again.
        activity.isSending = false;
    }
}
