/*
 * Job service whose start only writes a debug log and reports that no work remains.
 */
package com.hj.classes.Network;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

public class MyJobService extends JobService {

    private static final String logTag = "MyJobService";


    @Override
    public boolean onStartJob(JobParameters params) {

        Log.d("MyJobService", com.hj.classes.ZoomRio.callbacks.keys.FormatKeys.decodeString(
                ""));
        // Returning false tells the scheduler the job is already finished, so no jobFinished call
        // is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the job is not rescheduled when it is stopped early.
        return false;
    }
}
