/*
 * Declares the operations an executor must supply: run work on a disk-IO path or the main thread,
 * test the current thread, and create void futures.
 */
package app.concurrency;

import futures.ResultFuture;

public abstract class TaskExecutor {

    /**
     * The int argument is not stored or read.
     */
    public TaskExecutor(int unused) {}

    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void executeOnMainThread(Runnable runnable);

    public abstract ResultFuture<Void> newVoidFuture();


}
