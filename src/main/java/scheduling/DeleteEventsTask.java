/*
 * Removes a given batch of events from the scheduler's event store when the task queue runs it,
 * and always returns null.
 */
package scheduling;

import tasks.TaskQueue;

public final class DeleteEventsTask implements TaskQueue.TaskAction {

    public final EventScheduler scheduler;
    public final Iterable events;

    @Override
    public final Object execute() {
        EventScheduler scheduler = this.scheduler;
        Iterable iterable = this.events;
        scheduler.eventStore.delete(iterable);
        return null;
    }

    public DeleteEventsTask(EventScheduler scheduler, Iterable iterable) {
        this.scheduler = scheduler;
        this.events = iterable;
    }
}
