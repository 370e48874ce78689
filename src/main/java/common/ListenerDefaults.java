package common;

import app.callbacks.NoopCallback;

import deferred.TaskResults;

/**
 * The listener used where nobody waits for a component: it does nothing.
 */
public final class ListenerDefaults {
    private ListenerDefaults() {
    }

    public static final TaskResults.ResultsListener<Object> defaultListener = NoopCallback.INSTANCE;
}
