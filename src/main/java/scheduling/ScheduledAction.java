/*
 * Runnable with two uses picked by constructor: telling a job service that a job is done, or
 * delivering one payload to one listener. The types of target and argument depend on kind, and
 * run() casts them to match.
 */
package scheduling;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Map;

import dispatch.EventListener;
import dispatch.EventPayload;

public final class ScheduledAction implements Runnable {

    public final int kind;

    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Passing false tells the JobScheduler that this job does not need to be
                // rescheduled.
                service.jobFinished(jobParameters, false);
                break;
            default:
                Map.Entry entry = (Map.Entry) this.target;
                EventPayload payload = (EventPayload) this.argument;
                ((EventListener) entry.getKey()).onEvent(payload);
            break;

        }
    }

    public ScheduledAction(JobInfoSchedulerService service, JobParameters jobParameters) {
        this.kind = 0;
        this.target = service;
        this.argument = jobParameters;
    }

    public ScheduledAction(Map.Entry entry, EventPayload payload) {
        this.kind = 1;
        this.target = entry;
        this.argument = payload;
    }
}
