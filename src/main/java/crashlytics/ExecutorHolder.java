package crashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread that task continuations waited on from the main thread run on.
 */
public final class ExecutorHolder {
    private ExecutorHolder() {
    }

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "awaitEvenIfOnMainThread task continuation executor");
        thread.setDaemon(true);
        return thread;
    });
}
