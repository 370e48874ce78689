// Stand-in for Google's datatransport runtime (com.google.android.datatransport:transport-runtime):
// the JobService that runs a scheduled upload. Nothing waits to be uploaded here, so each job is
// finished at once, through the app's scheduling/ScheduledAction, as the real service finishes it
// when its upload is over.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import scheduling.ScheduledAction;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        new Handler(Looper.getMainLooper()).post(new ScheduledAction(this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
