package helpers;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/**
 * The one value listener that a list keeps on the database: attaching another, for a reload or a
 * search, removes the one before it.
 */
public final class ActiveListener {
    private Query query;
    private ValueEventListener listener;

    public void attach(Query query, ValueEventListener listener) {
        remove();
        this.query = query;
        this.listener = listener;
        query.addValueEventListener(listener);
    }

    public void remove() {
        if (query != null) {
            query.removeEventListener(listener);
            query = null;
            listener = null;
        }
    }
}
