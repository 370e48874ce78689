package gh.sammie.ghsyllabusapp.Activities;

import y8.p_2;

/**
 * This mirrors ChatSenderIdListener but writes myUid under "id", again only when b() is false.
 */
public class ChatReceiverIdListener implements p_2 {
    public final ChatActivity.PhotoSentCallback outer;
    public final y8.f_2 query;

    @Override
    public void b(y8.a_2 snapshot) {
        if (!snapshot.b()) {
            query.l("id").p(outer.activity.myUid);
        }
    }

    public ChatReceiverIdListener(ChatActivity.PhotoSentCallback outer, y8.f_2 query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
