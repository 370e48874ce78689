/*
 * Builds a Realtime Database query at path ref, ordered by the child named query, setting
 * keepSynced on the reference first so local caching follows the flag.
 */
package app.admin.callbacks;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public final class FirebaseQueryFactory {

    public static Query createBookQuery(String ref, boolean keepSynced, String query) {
        Query databaseQuery2 = FirebaseDatabase.getInstance().getReference(ref);
        databaseQuery2.keepSynced(keepSynced);
        return databaseQuery2.orderByChild(query);
    }
}
