package app.feed;

/**
 * On success, if the adapter's request flag is set, looks up the token for the given uid
 * and sends a reaction notification; the flag is cleared afterwards.
 */
public class TokenSendListener implements e6.f_2 {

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
    public void b(Object aVoid) {
        if (owner.requestSent) {
            final String myUserName = owner.userName;
            final String hisUid = uid;
            final String messageText = android.support.v4.media.a_2.a("").append(message).toString();
            final String postId = title;

            y8.m_2 query = y8.i_2.b()
                    .d("Tokens")
                    .h()
                    .c(hisUid);

            y8.p_2 tokenListener = new ReactionNotifier(owner, myUserName, messageText, hisUid, postId);
            query.a(new d9.n0_2(query.a, tokenListener, query.d()));
        }
        owner.requestSent = false;
    }
}
