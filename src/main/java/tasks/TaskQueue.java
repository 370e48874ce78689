package tasks;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs actions one at a time, each as a critical section. An action that cannot get its turn
 * within the lock timeout fails with TaskException.
 */
public class TaskQueue {

    /** One unit of work run by the queue; its result is handed back by run. */
    public interface TaskAction {
        Object execute();
    }

    public final ReentrantLock lock = new ReentrantLock();
    public final long lockTimeoutMillis;

    public TaskQueue(long lockTimeoutMillis) {
        this.lockTimeoutMillis = lockTimeoutMillis;
    }

    public Object run(TaskAction action) {
        boolean locked;
        try {
            locked = lock.tryLock(lockTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new TaskException("Interrupted while trying to acquire the lock.", e);
        }
        if (!locked) {
            throw new TaskException("Timed out while trying to acquire the lock.", null);
        }
        try {
            return action.execute();
        } finally {
            lock.unlock();
        }
    }
}
