package app.feed2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

/**
 * After a write succeeds, looks up the receiver's entry under Tokens and hands it to
 * PostNotificationListener with the sender's name and the message, then clears the adapter's
 * isNotifying flag.
 */
public class TokenNotifySuccessListener implements OnSuccessListener<Void> {
    private final String senderName;
    private final PostsAdapter holder;
    private final String tokenKey;
    private final String message;

    public TokenNotifySuccessListener(PostsAdapter holder, String tokenKey, String senderName,
                                      String message) {
        this.holder = holder;
        this.tokenKey = tokenKey;
        this.senderName = senderName;
        this.message = message;
    }

    @Override
    public void onSuccess(Void aVoid) {

        // isNotifying gates the lookup and is cleared in every case, so after the flag is set only
        // the first success sends a notification, until the flag is set again.
        if (holder.isNotifying) {
            // look up the receiver's token and send the notification from there
            Query query = FirebaseDatabase.getInstance().getReference("Tokens").orderByKey().equalTo(tokenKey);
            PostNotificationListener listener = new PostNotificationListener(holder, holder.myName, "" + senderName, tokenKey, message);
            // addValueEventListener stays attached, so PostNotificationListener runs again
            // whenever that token entry changes.
            query.addValueEventListener(listener);
        }

        holder.isNotifying = false;

    }
}
