/*
 * Queued action that hands an event back to the scheduler's work scheduler with its attempt count
 * raised by one, so attempt 2 is rescheduled as attempt 3.
 */
package scheduling;

import events.EventRecord;
import tasks.TaskQueue;

public final class RetryLaterTask implements TaskQueue.TaskAction {

    public final EventScheduler scheduler;

    public final EventRecord event;

    public final int attempt;

    @Override
    public final Object execute() {
        EventScheduler scheduler = this.scheduler;
        EventRecord eventRecord = this.event;
        int i = this.attempt;
        scheduler.workScheduler.schedule(eventRecord, i + 1);
        return null;
    }

    public RetryLaterTask(EventScheduler eventScheduler, EventRecord eventRecord, int i) {
        this.scheduler = eventScheduler;
        this.event = eventRecord;
        this.attempt = i;
    }
}
