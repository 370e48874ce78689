package app.feed2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

/**
 * Once a like notification is saved, looks up the receiver's token (Tokens/<uid>) once and lets
 * PostReactionNotifier push it, while the adapter's notifying flag is set; the flag is cleared
 * afterwards.
 */
public class NotifyTokenListener implements OnSuccessListener<Void> {
    public final AnnouncementAdapter2 adapter;
    public final String receiverUid;
    public final String notification;
    public final String postId;

    public NotifyTokenListener(AnnouncementAdapter2 adapter, String receiverUid, String notification, String postId) {
        this.adapter = adapter;
        this.receiverUid = receiverUid;
        this.notification = notification;
        this.postId = postId;
    }

    @Override
    public void onSuccess(Void unused) {
        if (adapter.notifying) {
            Query tokens = FirebaseDatabase.getInstance().getReference("Tokens").orderByKey().equalTo(receiverUid);
            tokens.addListenerForSingleValueEvent(new PostReactionNotifier(adapter, adapter.name, notification, receiverUid, postId));
        }
        adapter.notifying = false;
    }
}
