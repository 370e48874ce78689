package app.admin.callbacks;

public final class SyncedReferenceFactory {
    /**
     * Returns the reference for path after e(keepSynced) has been applied to it.
     */
    public static y8.f_2 getSyncedReference(String path, boolean keepSynced) {
        y8.f_2 query = y8.i_2.b().d(path);
        query.e(keepSynced);
        return query;
    }
}
