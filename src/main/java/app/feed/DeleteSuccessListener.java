/*
 * After the storage image is deleted, looks up the BookRequests record whose pId equals requestId
 * and passes this listener to DeleteRecordListener, which reads owner's context and dialog to
 * finish.
 */
package app.feed;

import android.app.ProgressDialog;

import app.callbacks2.FirebaseQueryHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.Query;

public class DeleteSuccessListener implements OnSuccessListener {

    public final RequestsAdapter owner;
    public final String requestId;
    public final ProgressDialog dialog;

    public DeleteSuccessListener(RequestsAdapter owner, String requestId, ProgressDialog dialog) {
        this.owner = owner;
        this.requestId = requestId;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object aVoid) {
        Query fQuery = FirebaseQueryHelper.buildQuery("BookRequests", "pId").equalTo(requestId);

        // A single-value read fires once, so the deletion runs once and not on every later change.
        fQuery.addListenerForSingleValueEvent(new DeleteRecordListener(this));
    }
}
