package app.feed;

import app.callbacks2.SnapshotValueHelper;

public class UserNameListener implements y8.p_2 {

    public final RequestsAdapter owner;

    public UserNameListener(RequestsAdapter owner) { this.owner = owner; }

    @Override
    public void b(y8.a_2 snapshot) {
        for (y8.a_2 d: snapshot.c()){
            owner.userName = SnapshotValueHelper.getChildString(d, "name", android.support.v4.media.a_2.a(""));
        }
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
