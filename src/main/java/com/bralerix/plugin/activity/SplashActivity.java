/*
 * Launch screen: on every launch it arranges the local push reminder, through a job or a started
 * service depending on the API level, then starts MainActivity and finishes itself.
 */
package com.bralerix.plugin.activity;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bralerix.plugin.service.LocalPushSchedulerScheduler;
import com.bralerix.plugin.service.LocalPushService;
import com.ixvonix.lib.LocalPushManager;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the push runs as job id 1, which reschedules itself; before that, as a service.
        if (Build.VERSION.SDK_INT >= 21) {
            JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Equal minimum latency and deadline pin the run to firstPushDelay, four hours, after
            // launch. Scheduling id 1 again replaces any pending job 1, so each launch restarts
            // that wait, and setPersisted keeps the job across reboots.
            scheduler.schedule(new JobInfo.Builder(1, new ComponentName(this, LocalPushSchedulerScheduler.class))
                    .setMinimumLatency(LocalPushManager.firstPushDelay)
                    .setOverrideDeadline(LocalPushManager.firstPushDelay)
                    .setPersisted(true)
                    .build());
        } else {
            startService(new Intent(this, LocalPushService.class));
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
