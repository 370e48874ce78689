package scheduling;

import events.EventRecord;

/**
 * Arranges for a later upload attempt to a destination.
 */
public interface WorkScheduler {
    void schedule(EventRecord eventRecord, int attempt);
}
