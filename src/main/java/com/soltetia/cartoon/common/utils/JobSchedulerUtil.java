/*
 * Schedules runs of JobSchedulerService through the system JobScheduler, with each job identified
 * by a fixed or passed-in id. scheduleJob and scheduleUrlJob set the same constraints: any
 * network, no charging or idle requirement, and a 30 s linear backoff. Both set the minimum
 * latency and the override deadline to the same delay. scheduleUrlJob also adds url and times as
 * persistable extras, and the other methods only choose the id and delay. Scheduling again with an
 * id already in use replaces the earlier job.
 */
package com.soltetia.cartoon.common.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

import com.soltetia.cartoon.services.JobSchedulerService;

public class JobSchedulerUtil {
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleJob(Context context, int jobId, long interval) {
        if (context == null) {
            return;
        }

        JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(context, JobSchedulerService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        // interval is in milliseconds. Because the deadline equals the latency, the job is due at
        // that delay, and an interval of 0 makes it due at once.
        builder.setMinimumLatency(interval);
        builder.setOverrideDeadline(interval);
        // After a failed run, retries start at 30 s and grow linearly.
        builder.setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);
        JobInfo info = builder.build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(
                Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.schedule(info);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleJobByNetworkState(Context context, int jobId) {
        // Screen on gives 5 minutes (300000 ms), and screen off gives 10 minutes (600000 ms).
        long interval = ServiceUtil.isScreenOn(context) ? 5 * 60 * 1000 : 10 * 60 * 1000;
        scheduleJob(context, jobId, interval);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleJobFive(Context context) {
        // Ids 5, 6 and 7 are each scheduled with no delay.
        scheduleJob(context, 5, 0);
    }

    public static void scheduleJobSix(Context context) {
        if (context == null) {
            return;
        }
        scheduleJob(context, 6, 0);
    }

    public static void scheduleJobSeven(Context context) {
        if (context == null) {
            return;
        }
        scheduleJob(context, 7, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleUrlJob(Context context, String url, int times, int jobId) {
        if (context == null) {
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(context, JobSchedulerService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        // URL jobs always wait 5000 ms, whatever the times value.
        builder.setMinimumLatency(5000);
        builder.setOverrideDeadline(5000);
        builder.setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);
        // The PersistableBundle stores url and times with the JobInfo.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putString("url", url);
        persistableBundle.putInt("times", times);
        builder.setExtras(persistableBundle);
        JobInfo info = builder.build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(
                Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.schedule(info);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleUrlJobThree(Context context, String url, int times) {
        // Ids 3 and 2 are the two URL slots, so a second call with the same id replaces the
        // pending URL job.
        scheduleUrlJob(context, url, times, 3);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleUrlJobTwo(Context context, String url, int times) {
        scheduleUrlJob(context, url, times, 2);
    }

}
