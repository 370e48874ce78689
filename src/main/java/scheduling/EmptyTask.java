package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Stateless no-op Runnable; the shared INSTANCE serves every caller.
 */
public final class EmptyTask implements Runnable {
    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public final void run() {
        int i = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
