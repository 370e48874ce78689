package app.feed2;

import d9.ValueEventRegistration;

import e6.OnSuccessListener;

import y8.FirebaseDatabase;
import y8.Query;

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

        if (holder.isNotifying) {
            // look up the receiver's token and send the notification from there
            Query query = FirebaseDatabase.b().d("Tokens").h().c(tokenKey);
            NotificationTokenListener listener = new NotificationTokenListener(holder, holder.userKey, "" + senderName, tokenKey, message);
            query.a(new ValueEventRegistration(query.a, listener, query.d()));
        }

        holder.isNotifying = false;

    }
}
