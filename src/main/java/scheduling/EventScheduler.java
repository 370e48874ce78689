package scheduling;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Executor;

import events.EventRecord;
import store.EventStore;
import tasks.TaskQueue;

/**
 * Uploads the events waiting for a destination. Each attempt runs on the executor
 * (UploadRetryTask): offline, or when the sender fails, it is scheduled again with the attempt
 * raised by one; on success the sent events are deleted and the next call time is stored.
 */
public class EventScheduler {
    public final Context context;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final Clock clock;
    public final TaskQueue taskQueue;
    public final EventSender sender;
    public final Executor executor;

    public EventScheduler(Context context, EventStore eventStore, WorkScheduler workScheduler, Clock clock,
                          TaskQueue taskQueue, EventSender sender, Executor executor) {
        this.context = context;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.clock = clock;
        this.taskQueue = taskQueue;
        this.sender = sender;
        this.executor = executor;
    }

    /** Starts an upload attempt; onComplete runs when it is over, whatever happened. */
    public void upload(EventRecord eventRecord, int attempt, Runnable onComplete) {
        executor.execute(new UploadRetryTask(this, eventRecord, attempt, onComplete));
    }

    /** Sends what is waiting for the destination, now, on the calling thread. */
    public void upload(EventRecord eventRecord, int attempt) {
        Iterable events = eventStore.loadBatch(eventRecord);
        if (!events.iterator().hasNext()) {
            return;
        }
        long nextRequestWaitMillis;
        try {
            nextRequestWaitMillis = sender.send(eventRecord, events);
        } catch (IOException e) {
            taskQueue.run(new RetryLaterTask(this, eventRecord, attempt));
            return;
        }
        taskQueue.run(new DeleteEventsTask(this, events));
        taskQueue.run(new ScheduleNextTask(this, eventRecord, nextRequestWaitMillis));
    }
}
