package transport;

import android.util.Log;

/**
 * Log output of the transport runtime, under tags "TRuntime." plus the caller's tag.
 */
public final class EventScheduler {
    private EventScheduler() {
    }

    public static void debug(String tag, String message, Object arg) {
        Log.d("TRuntime." + tag, String.format(message, arg));
    }

    public static void info(String tag, String message) {
        Log.i("TRuntime." + tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e("TRuntime." + tag, message, e);
    }
}
