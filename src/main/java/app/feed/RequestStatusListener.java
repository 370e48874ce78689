package app.feed;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

public class RequestStatusListener implements e6.f_2 {

    public final AddRequestBookActivity activity;
    public final String uid;
    public final String title;

    public RequestStatusListener(AddRequestBookActivity activity, String uid, String title) {
        this.activity = activity;
        this.uid = uid;
        this.title = title;
    }

    @Override
    public void b(Object aVoid) {
        AddRequestBookActivity activity = this.activity;
        final String uid = android.support.v4.media.a_2.a("").append(this.uid).toString();
        final String message = android.support.v4.media.a_2.a("").append(activity.pendingTitle).toString();
        final String title = android.support.v4.media.a_2.a("").append(this.title).toString();

        y8.m_2 query = y8.i_2.b()
                .d("Tokens")
                .h()
                .c(uid);

        y8.p_2 tokenListener = new BookRequestNotifier(activity, message, "Add to Book Store request status", uid, title);
        query.a(new d9.n0_2(query.a, tokenListener, query.d()));
    }
}
