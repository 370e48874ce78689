package dispatch;

/**
 * An event handed to EventListeners: its type and its payload.
 */
public final class EventPayload {
    public final Class<?> type;
    public final Object payload;

    public EventPayload(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
