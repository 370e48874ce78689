package app.feed;

import android.app.ProgressDialog;

/** Sets the dialog message and builds a query on the given path, ordered by the given child and matched against the given value. */
public final class DeleteQueryFactory {

    public static y8.m_2 createDeleteQuery(ProgressDialog progressDialog,
                                           String message,
                                           String BookRequests,
                                           String pid,
                                           String requestId) {
        progressDialog.setMessage(message);
        return y8.i_2.b()
                .d(BookRequests)
                .g(pid)
                .c(requestId);
    }
}
