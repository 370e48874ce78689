package app.concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import futures.ResultFuture;

/**
 * The default delegate of DefaultTaskExecutor: disk IO on a pool of four threads, main-thread work
 * posted to the main looper.
 */
public class ThreadTaskExecutor extends TaskExecutor {

    public final ExecutorService diskIO = Executors.newFixedThreadPool(4, new java.util.concurrent.ThreadFactory() {
        private final AtomicInteger threadId = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "arch_disk_io_" + threadId.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    public ThreadTaskExecutor() {
        super(0);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Always posts, even from the main thread, so the runnable runs after the current work. */
    @Override
    public void executeOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A new future of no value, for the caller to complete. */
    @Override
    public ResultFuture<Void> newVoidFuture() {
        return new ResultFuture<>();
    }
}
