package app.callbacks;

import common.ListenerDefaults;
import com.google.firebase.inject.Provider;
import deferred.TaskResults;

public final class NoopCallback implements TaskResults.ResultsListener {
    /**
     * Shared instance; the int constructor argument is ignored.
     */
    public static final NoopCallback INSTANCE = new NoopCallback(1);

    public NoopCallback(int i) {

    }

    @Override
    public void onSuccess(Provider provider) {
        // Only loads the shared default listener; the provider is not used.
        TaskResults.ResultsListener<Object> defaultListener = ListenerDefaults.defaultListener;
    }

}
