package scheduling;

import store.EventStore;

/**
 * What schedules a first upload attempt for every destination with events waiting.
 */
public final class TaskSource {
    public final EventStore store;
    public final WorkScheduler workScheduler;

    public TaskSource(EventStore store, WorkScheduler workScheduler) {
        this.store = store;
        this.workScheduler = workScheduler;
    }
}
