/*
 * A Runnable that does nothing, shared through the single INSTANCE.
 */
package scheduling;

public final class EmptyTask implements Runnable {
    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public final void run() {
    }
}
