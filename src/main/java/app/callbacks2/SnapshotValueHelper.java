/*
 * Returns a child's value as text, appended after whatever the builder already holds; a missing
 * child gives "null".
 */
package app.callbacks2;

import com.google.firebase.database.DataSnapshot;

public final class SnapshotValueHelper {

    public static String getChildString(
            DataSnapshot snapshot,
            String key,
            StringBuilder sb
    ) {
        sb.append(snapshot.child(key).getValue());
        return sb.toString();
    }
}
