package dispatch;

/**
 * Told of each event published to it.
 */
public interface EventListener {
    void onEvent(EventPayload payload);
}
