package app.admin.callbacks;

import java.util.HashMap;

public final class DatabaseChildWriter {

    public static e6.i_2 writeChild(y8.f_2 query, String bookId,
                                   String comments, String timestamp,
                                   HashMap hashMap) {
        // Calls l with bookId, comments and timestamp in that order, then p with hashMap.
        return query.l(bookId)
                .l(comments)
                .l(timestamp)
                .p(hashMap);
    }
}
