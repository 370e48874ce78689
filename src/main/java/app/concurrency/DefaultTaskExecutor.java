/*
 * Supplies one lazily created, shared TaskExecutor that forwards every operation to a replaceable
 * delegate, which starts as a ThreadTaskExecutor. The static ioExecutor adapts disk-IO scheduling
 * to the plain Executor interface. It looks up the singleton and its delegate on each call, so it
 * follows any later change to delegate.
 */
package app.concurrency;

import java.util.concurrent.Executor;

import futures.ResultFuture;

public class DefaultTaskExecutor extends TaskExecutor {

    public TaskExecutor delegate = new ThreadTaskExecutor();

    public DefaultTaskExecutor() {
        super(0);
    }

    public static volatile DefaultTaskExecutor instance;

    public static final Executor ioExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().delegate.executeOnDiskIO(command);
        }
    };

    /**
     * Uses double-checked locking: the volatile field lets the unlocked fast path see a fully
     * built instance, and the lock ensures only one instance is created.
     */
    public static DefaultTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DefaultTaskExecutor.class) {
            if (instance == null) {
                instance = new DefaultTaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void executeOnMainThread(Runnable runnable) {
        delegate.executeOnMainThread(runnable);
    }

    @Override
    public ResultFuture<Void> newVoidFuture() {
        return delegate.newVoidFuture();
    }
}
