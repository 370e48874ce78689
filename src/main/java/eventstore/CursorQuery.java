package eventstore;

import encoding.RowFormat;

/**
 * The event store's SQL steps: each is a QueryListener run against the database.
 */
public final class CursorQuery {
    private CursorQuery() {
    }

    /** The encoding events are stored in. */
    public static final RowFormat rowFormat = RowFormat.of("proto");

    /** One step, given its input (a database, a cursor, a request). */
    public interface QueryListener {
        Object handle(Object input);
    }
}
