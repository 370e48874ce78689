package app.heartbeat;

/**
 * Marks an SDK that sends heartbeats; HeartBeatController is given the set of them.
 */
public interface HeartBeatConsumer {
}
