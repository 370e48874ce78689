package app.callbacks2;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

/**
 * 🔁 Helper class to build ordered Firebase queries.
 */
public final class FirebaseQueryHelper {

    /**
     * Builds a Query on the given reference ordered by the specified child key.
     */
    public static Query buildQuery(String ref, String key) {
        return FirebaseDatabase.getInstance().getReference(ref).orderByChild(key);
    }

}
