package store;

import events.EventRecord;

/**
 * Keeps the events waiting to be uploaded, per EventRecord, and when each may next be sent.
 */
public interface EventStore {
    /** Drops events too old to send; returns how many went. */
    int cleanUp();

    /** The events waiting for the given destination. */
    Iterable loadBatch(EventRecord eventRecord);

    /** Removes events that were sent. */
    void delete(Iterable events);

    /** Stores the time, in ms, before which nothing more is sent to the destination. */
    void setNextCallTime(EventRecord eventRecord, long timestampMs);

    /** Every destination that has events waiting. */
    Iterable<EventRecord> loadContexts();
}
