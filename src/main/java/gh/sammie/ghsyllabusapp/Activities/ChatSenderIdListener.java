package gh.sammie.ghsyllabusapp.Activities;

import y8.p_2;

/**
 * Writes hisUid under "id" only when b() is false; otherwise the entry is left as it is.
 */
public class ChatSenderIdListener implements p_2 {
    public final ChatActivity.PhotoSentCallback outer;
    public final y8.f_2 query;

    @Override
    public void b(y8.a_2 snapshot) {
        if (!snapshot.b()) {
            query.l("id").p(outer.activity.hisUid);
        }
    }

    public ChatSenderIdListener(ChatActivity.PhotoSentCallback outer, y8.f_2 query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
