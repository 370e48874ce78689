package analytics;

import android.os.Bundle;

/**
 * Records an analytics event with its parameters.
 */
public interface ResultListener {
    void logEvent(String name, Bundle params);
}
