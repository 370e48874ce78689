/*
 * Keeps topic operation strings in an in-memory deque that is filled from one comma-separated
 * SharedPreferences string. load builds the queue and restores its contents. add checks and
 * appends an item and hands a QueueSaveTask for this queue to the executor. The deque is the lock
 * for every read and change made here.
 */
package app.topic;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.topic.QueueSaveTask;

/**
 * A queue of topic operations, restored from SharedPreferences.
 */
public final class TopicOperationQueue {

    public final SharedPreferences preferences;
    public final String queueKey;
    public final String separator;

    /**
     * The deque doubles as the monitor that initialize and add synchronize on.
     */
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final Executor executor;

    /**
     * The queueKey parameter is not passed on, and the stored key stays fixed.
     */
    public static TopicOperationQueue load(
            SharedPreferences preferences, String queueKey, Executor executor) {
        TopicOperationQueue topicOperationQueue =
                new TopicOperationQueue(preferences, "topic_operation_queue", executor);
        topicOperationQueue.initialize();
        return topicOperationQueue;
    }

    // The key argument is not used; the queue is always stored under "topic_operation_queue".
    public TopicOperationQueue(SharedPreferences preferences, String queueKey, Executor executor) {
        this.preferences = preferences;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    private void initialize() {
        synchronized (queue) {
            queue.clear();

            String pendingOps = preferences.getString(queueKey, "");

            // Restoring happens only when the stored text contains a comma. For example, "a,b,"
            // restores a and b, while a lone "a" leaves the queue empty.
            if (!TextUtils.isEmpty(pendingOps) && pendingOps.contains(separator)) {
                // A limit of -1 keeps empty pieces instead of dropping trailing ones, and the
                // empty check below skips them, so "a,,b" gives a and b.
                String[] ops = pendingOps.split(separator, -1);
                if (ops.length == 0) {
                    Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String op : ops) {
                    if (!TextUtils.isEmpty(op)) {
                        queue.add(op);
                    }
                }
            }
        }
    }

    public boolean add(String item) {
        // Empty items and items containing the separator are refused. Otherwise "x,y" would be
        // read back as two operations after a restore.
        if (TextUtils.isEmpty(item) || item.contains(separator)) {
            return false;
        }
        synchronized (queue) {
            boolean isEnqueued = queue.add(item);
            if (isEnqueued) {
                // The executor receives work only when the deque actually accepted the item, and
                // this happens while the lock is still held.
                executor.execute(new QueueSaveTask(this));
            }
            return isEnqueued;
        }
    }
}
