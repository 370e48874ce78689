package store;

import format.RowFormat;

/**
 * The event store's SQL steps: each is a QueryListener that reads a cursor.
 */
public final class CursorQuery {
    private CursorQuery() {
    }

    /** The encoding events are stored in. */
    public static final RowFormat DEFAULT_FORMAT = RowFormat.of("proto");

    /** Reads what it needs from the cursor it is given. */
    public interface QueryListener {
        Object readCursor(Object cursor);
    }

    /** One metadata entry of an event: a key and its value. */
    public static final class QueryRow {
        public final String key;
        public final String value;

        public QueryRow(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof QueryRow && key.equals(((QueryRow) o).key) && value.equals(((QueryRow) o).value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 31 + value.hashCode();
        }
    }
}
