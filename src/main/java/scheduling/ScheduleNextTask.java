/*
 * Queued action that records when an event should next be handled: the scheduler clock's current
 * reading plus a fixed delay.
 */
package scheduling;

import events.EventRecord;
import store.EventStore;
import tasks.TaskQueue;

public final class ScheduleNextTask implements TaskQueue.TaskAction {

    public final EventScheduler scheduler;

    public final EventRecord event;

    public final long delayMs;

    @Override
    public final Object execute() {
        EventScheduler scheduler = this.scheduler;
        EventRecord eventRecord = this.event;
        long delay = this.delayMs;
        EventStore eventStore = scheduler.eventStore;
        long now = scheduler.clock.now();
        // The time is read when the task runs, not when it is built; with now at 1000 and a delay
        // of 500, the stored time is 1500.
        eventStore.setNextCallTime(eventRecord, now + delay);
        return null;
    }

    public ScheduleNextTask(EventScheduler eventScheduler, EventRecord eventRecord, long delayMs) {
        this.scheduler = eventScheduler;
        this.event = eventRecord;
        this.delayMs = delayMs;
    }
}
