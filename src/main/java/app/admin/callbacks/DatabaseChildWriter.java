package app.admin.callbacks;

import java.util.HashMap;

public final class DatabaseChildWriter {

    public static com.google.android.gms.tasks.Task<Void> writeChild(com.google.firebase.database.DatabaseReference query, String bookId,
                                   String comments, String timestamp,
                                   HashMap hashMap) {
        // Calls child with bookId, comments and timestamp in that order, then setValue with hashMap.
        return query.child(bookId)
                .child(comments)
                .child(timestamp)
                .setValue(hashMap);
    }
}
