package app.feed2;

import android.util.Log;

/**
 * Logs snapshot values that the screens read but do not show; a null value is logged as "null" by
 * log and skipped by logIfPresent.
 */
public final class NullSafeLogger {

    public static void log(Object value) {
        Log.d("NullSafeLogger", String.valueOf(value));
    }

    public static void logIfPresent(Object value) {
        if (value != null) {
            log(value);
        }
    }
}
