package format;

/**
 * The encoding an event's bytes are stored in, by name (e.g. "proto").
 */
public final class RowFormat {
    public final String name;

    private RowFormat(String name) {
        this.name = name;
    }

    public static RowFormat of(String name) {
        return new RowFormat(name);
    }
}
