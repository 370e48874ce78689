package app.feed;

import android.app.ProgressDialog;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

/** Sets the dialog message and builds a query on the given path, ordered by the given child and matched against the given value. */
public final class DeleteQueryFactory {

    public static Query createDeleteQuery(ProgressDialog progressDialog,
                                           String message,
                                           String BookRequests,
                                           String pid,
                                           String requestId) {
        progressDialog.setMessage(message);
        return FirebaseDatabase.getInstance()
                .getReference(BookRequests)
                .orderByChild(pid)
                .equalTo(requestId);
    }
}
