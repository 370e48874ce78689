/*
 * Clearing requestSent after every success means one setting of the flag triggers at most one
 * notification: for example, the flag is set to true, a success sends and resets it, and a second
 * success sends nothing. The adapter's userName is read at callback time as the sender. The
 * receiver uid fills ReactionNotifier's postId slot, title fills its postTitle slot, and the
 * message text becomes the reaction.
 */
package app.feed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/**
 * On success, if the adapter's request flag is set, looks up the token for the given uid
 * and sends a reaction notification; the flag is cleared afterwards.
 */
public class TokenSendListener implements OnSuccessListener {

    public final RequestsAdapter owner;
    public final String uid;
    public final String message;
    public final String title;

    public TokenSendListener(RequestsAdapter owner, String uid, String message, String title) {
        this.owner = owner;
        this.uid = uid;
        this.message = message;
        this.title = title;
    }

    @Override
    public void onSuccess(Object aVoid) {
        if (owner.requestSent) {
            final String myUserName = owner.userName;
            final String hisUid = uid;
            final String messageText = new StringBuilder("").append(message).toString();
            final String postId = title;

            // Ordering Tokens by key and matching hisUid returns at most that user's token node.
            Query query = FirebaseDatabase.getInstance()
                    .getReference("Tokens")
                    .orderByKey()
                    .equalTo(hisUid);

            ValueEventListener tokenListener = new ReactionNotifier(owner, myUserName, messageText, hisUid, postId);
            query.addListenerForSingleValueEvent(tokenListener);
        }
        owner.requestSent = false;
    }
}
