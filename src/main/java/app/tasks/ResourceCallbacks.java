package app.tasks;

/**
 * What a ResourceCache hands to its listeners.
 */
public final class ResourceCallbacks {
    private ResourceCallbacks() {
    }

    /** The state a listener is told about (a snapshot of the resource). */
    public interface ResourceCallback {
    }
}
