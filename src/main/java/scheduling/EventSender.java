package scheduling;

import java.io.IOException;

import events.EventRecord;

/**
 * Sends a batch of events to its destination and returns how long, in ms, to wait before the next
 * batch. An IOException means the batch should be tried again later.
 */
public interface EventSender {
    long send(EventRecord eventRecord, Iterable events) throws IOException;
}
