package events;

/**
 * Where a batch of events goes: the name of the backend that sends them.
 */
public final class EventRecord {
    public final String backendName;

    public EventRecord(String backendName) {
        this.backendName = backendName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventRecord && backendName.equals(((EventRecord) o).backendName);
    }

    @Override
    public int hashCode() {
        return backendName.hashCode();
    }

    @Override
    public String toString() {
        return "EventRecord(" + backendName + ")";
    }
}
