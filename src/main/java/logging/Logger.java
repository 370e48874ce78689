package logging;

import analytics.ResultListener;

/**
 * Forwards analytics events to delegate, which can be swapped once analytics is available.
 */
public class Logger {
    public volatile ResultListener delegate;

    public Logger(ResultListener delegate) {
        this.delegate = delegate;
    }
}
