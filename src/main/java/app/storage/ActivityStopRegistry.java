package app.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * What must run when an activity stops, keyed by the listener it belongs to; unregister drops a
 * listener's entry.
 */
public final class ActivityStopRegistry {
    public static final ActivityStopRegistry instance = new ActivityStopRegistry();

    public final Map<Object, Runnable> onStop = new HashMap<>();

    public void unregister(Object key) {
        synchronized (onStop) {
            onStop.remove(key);
        }
    }
}
