package app.topic;

/**
 * Writes a TopicOperationQueue back to its SharedPreferences: every item followed by the
 * separator, e.g. "S!news,U!sports,", committed under the queue's lock.
 */
public final class QueueSaveTask implements Runnable {
    public final TopicOperationQueue owner;

    public QueueSaveTask(TopicOperationQueue owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.queue) {
            StringBuilder serialized = new StringBuilder();
            for (String item : owner.queue) {
                serialized.append(item).append(owner.separator);
            }
            owner.preferences.edit().putString(owner.queueKey, serialized.toString()).commit();
        }
    }
}
