/*
 * Returns the Firebase database reference for a path after setting its keepSynced flag. With true,
 * Firebase keeps a local copy of that path up to date.
 */
package app.admin.callbacks;

public final class SyncedReferenceFactory {
    public static com.google.firebase.database.DatabaseReference getSyncedReference(String path, boolean keepSynced) {
        com.google.firebase.database.DatabaseReference query = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(path);
        query.keepSynced(keepSynced);
        return query;
    }
}
