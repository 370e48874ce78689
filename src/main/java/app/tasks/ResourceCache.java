package app.tasks;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Queue;

/**
 * The listeners of one resource: pending keeps them in order, entries maps each to what runs its
 * calls, and dispatcher tells a listener of a new state (TaskRunnable, kinds 0 and 1). Changes
 * happen under registry.lock; ReleaseTask removes a listener.
 */
public class ResourceCache {

    /** Tells one listener of one state. */
    public interface Dispatcher {
        void dispatch(Object listener, ResourceCallbacks.ResourceCallback state);
    }

    /** Holds the lock the listener lists change under. */
    public static final class Registry {
        public final Object lock = new Object();
    }

    public final Registry registry = new Registry();
    public final Dispatcher dispatcher;
    public final Queue<Object> pending = new ArrayDeque<>();
    public final HashMap<Object, Object> entries = new HashMap<>();

    public ResourceCache(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
