package providers;

import com.google.firebase.inject.Provider;

/**
 * Hands on a component that becomes available later.
 */
public final class TaskResults {
    private TaskResults() {
    }

    /** Told once the component can be had from the provider. */
    public interface ResultsListener<T> {
        void onFutureReady(Provider<T> provider);
    }
}
