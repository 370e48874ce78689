package app.admin.callbacks;

public final class FirebaseQueryFactory {

    /**
     * Applies keepSynced to the ref before g(query). It returns the result of g, not the reference
     * itself.
     */
    public static y8.m_2 createBookQuery(String ref, boolean keepSynced, String query) {
        y8.m_2 databaseQuery2 = y8.i_2.b().d(ref);
        databaseQuery2.e(keepSynced);
        return databaseQuery2.g(query);
    }
}
