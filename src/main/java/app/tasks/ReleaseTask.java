/*
 * Removes one key from a ResourceCache. While holding the registry lock, it removes the key from
 * pending and entries and unregisters it from ActivityStopRegistry, so other code that takes the
 * same lock sees all three updates together.
 */
package app.tasks;

import app.storage.ActivityStopRegistry;

public final class ReleaseTask implements Runnable {
    public final ResourceCache owner;
    public final Object key;

    @Override
    public final void run() {
        ResourceCache owner = this.owner;
        Object key = this.key;
        // A null key is rejected before the lock is taken, so no partial removal happens.
        if (key == null) {
            throw new NullPointerException("null reference");
        }
        synchronized (owner.registry.lock) {
            owner.pending.remove(key);
            owner.entries.remove(key);
            ActivityStopRegistry.instance.unregister(key);
        }
    }

    public ReleaseTask(ResourceCache owner, Object key) {
        this.owner = owner;
        this.key = key;
    }
}
