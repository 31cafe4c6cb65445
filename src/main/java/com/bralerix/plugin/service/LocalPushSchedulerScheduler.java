/*
 * Runs a local push check as a scheduled job and reschedules itself on each run. onStartJob
 * initializes and configures SmartCross, asks LocalPushManager to check for a push, then schedules
 * the next run before marking this one finished. The next delay is firstPushDelay while no
 * last_push_time is stored, and pushInterval afterwards.
 */
package com.bralerix.plugin.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.launcher.wallpaper.applocker.security.theme.lock.locker.screen.calla.rose.spring.R;
import com.ixvonix.lib.LocalPushManager;
import com.ixvonix.lib.PreferenceHelper;
import com.bralerix.plugin.activity.MainActivity;
import com.bralerix.plugin.activity.SplashActivity;
import com.smartcross.app.SmartCross;

@TargetApi(21)
public class LocalPushSchedulerScheduler extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Context context = getApplication() != null ? getApplication().getApplicationContext() : null;
        if (context != null) {
            SmartCross.init(context);
            // Sets up SmartCross with the theme icon and both activity classes before the push
            // check.
            SmartCross.getConfigInstance().a(R.drawable.ic_theme).b(MainActivity.class).a(SplashActivity.class).a(false);
            LocalPushManager.getInstance(context).checkPush(context);
            // Registers the next run before finishing this one; schedule() with the same job id 1
            // replaces any job already registered under that id.
            scheduleJob(context);
            // false tells the scheduler not to retry this run, because the next run is already
            // scheduled.
            jobFinished(params, false);
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    private void scheduleJob(Context context) {
        long timeInterval;
        // A stored value of 0, the default when the key is absent, means no push has been recorded
        // yet.
        long lastPushTime = PreferenceHelper.getLong(context, "last_push_time", 0L);
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            // No push shown yet: use the first-push delay, otherwise the regular interval
            if (lastPushTime == 0) {
                timeInterval = LocalPushManager.firstPushDelay;
            } else {
                timeInterval = LocalPushManager.pushInterval;
            }
            // Equal minimum latency and override deadline make the job run once at that delay, and
            // setPersisted keeps it across device reboots.
            scheduler.schedule(new JobInfo.Builder(1, new ComponentName(context, LocalPushSchedulerScheduler.class))
                    .setMinimumLatency(timeInterval)
                    .setOverrideDeadline(timeInterval)
                    .setPersisted(true)
                    .setBackoffCriteria(JobInfo.DEFAULT_INITIAL_BACKOFF_MILLIS, JobInfo.BACKOFF_POLICY_LINEAR)
                    .build());
        }
    }
}
