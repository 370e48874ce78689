/*
 * After a book request write succeeds, looks up the receiver's device token and hands it to
 * BookRequestNotifier. The Tokens node is ordered by key and matched to uid, so at most one child
 * comes back. The notifier's sender name is the activity's pendingTitle and its request type is
 * the fixed status text, while title fills its hisName slot.
 */
package app.feed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

public class RequestStatusListener implements OnSuccessListener {

    public final AddRequestBookActivity activity;
    public final String uid;
    public final String title;

    public RequestStatusListener(AddRequestBookActivity activity, String uid, String title) {
        this.activity = activity;
        this.uid = uid;
        this.title = title;
    }

    @Override
    public void onSuccess(Object aVoid) {
        AddRequestBookActivity activity = this.activity;
        final String uid = new StringBuilder("").append(this.uid).toString();
        // pendingTitle is read when the write succeeds, not at construction, so it must still hold
        // the request's title at that point.
        final String message = new StringBuilder("").append(activity.pendingTitle).toString();
        final String title = new StringBuilder("").append(this.title).toString();

        Query query = FirebaseDatabase.getInstance()
                .getReference("Tokens")
                .orderByKey()
                .equalTo(uid);

        ValueEventListener tokenListener = new BookRequestNotifier(activity, message, "Add to Book Store request status", uid, title);
        query.addListenerForSingleValueEvent(tokenListener);
    }
}
