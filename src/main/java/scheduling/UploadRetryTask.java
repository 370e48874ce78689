/*
 * Runs one upload attempt for an event: it cleans up the event store first, then uploads if the
 * device is online or queues a retry if not. A TaskException also leads to a retry, and onComplete
 * runs in every case.
 */
package scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import events.EventRecord;
import store.EventStore;
import tasks.TaskException;
import tasks.TaskQueue;

public final class UploadRetryTask implements Runnable {

    public final EventScheduler scheduler;

    public final EventRecord event;

    public final int attempt;

    public final Runnable onComplete;

    @Override
    public final void run() {
        boolean connected;
        EventScheduler scheduler = this.scheduler;
        EventRecord eventRecord = this.event;
        int i = this.attempt;
        Runnable runnable = this.onComplete;
        TaskQueue taskQueue = scheduler.taskQueue;
        try {
            EventStore eventStore = scheduler.eventStore;
            // Cleanup runs through the task queue first, so a TaskException here skips both the
            // network check and the upload.
            taskQueue.run(new CallbackAdapter(eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // Missing network info counts as offline, the same as info that reports not connected.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                connected = false;
            } else {
                connected = true;
            }
            if (!connected) {
                // The offline retry is itself queued and raises the attempt count, so attempt 1
                // comes back as attempt 2.
                taskQueue.run(new RetryLaterTask(scheduler, eventRecord, i));
            } else {
                scheduler.upload(eventRecord, i);
            }
        } catch (TaskException unused) {
            // Here the retry is scheduled directly rather than through the queue that just failed.
            scheduler.workScheduler.schedule(eventRecord, i + 1);
        } finally {
            runnable.run();
        }
    }

    public UploadRetryTask(EventScheduler eventScheduler, EventRecord eventRecord, int i, Runnable runnable) {
        this.scheduler = eventScheduler;
        this.event = eventRecord;
        this.attempt = i;
        this.onComplete = runnable;
    }
}
