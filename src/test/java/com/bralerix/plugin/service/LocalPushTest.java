/*
 * Checks the two push paths, the service's timer and the job's self-rescheduling, plus the
 * interval gate in checkPush. Each test gets a fresh application, so last_push_time starts absent.
 */
package com.bralerix.plugin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;

import com.ixvonix.lib.LocalPushManager;
import com.ixvonix.lib.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    private final ShadowNotificationManager notifications = shadowOf(manager);

    /**
     * Gives zero when no push time is stored.
     */
    private long lastPushTime() {
        return PreferenceHelper.getLong(context, "last_push_time", 0L);
    }

    @Test
    public void serviceChecksAfterFirstDelayThenEveryIntervalUntilDestroyed() {
        // Creates the service and delivers one start command with flags 0 and start id 1.
        ServiceController<LocalPushService> service = Robolectric.buildService(LocalPushService.class).create().startCommand(0, 1);
        // One millisecond short of firstPushDelay nothing has been posted, and the final
        // millisecond brings exactly one notification, so the first check runs at exactly that
        // delay on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocalPushManager.firstPushDelay - 1));
        assertEquals(0, notifications.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, notifications.size());

        // The check stores the wall-clock time, which idling does not move: dating the last push
        // back makes each later check due, so a changed time shows that one ran.
        PreferenceHelper.putLong(context, "last_push_time", 1L);
        // The next check is due exactly pushInterval after the first one, not earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocalPushManager.pushInterval - 1));
        assertEquals(1L, lastPushTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotEquals(1L, lastPushTime());

        // After destroy a full interval passes with the stored time still 1, which shows that the
        // pending check was removed.
        service.destroy();
        PreferenceHelper.putLong(context, "last_push_time", 1L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocalPushManager.pushInterval));
        assertEquals(1L, lastPushTime());
    }

    @Test
    public void jobPushesAndSchedulesItselfAfterTheInterval() {
        LocalPushSchedulerScheduler service = Robolectric.buildService(LocalPushSchedulerScheduler.class).create().get();
        // The job is started directly with null parameters, which the service accepts here.
        service.onStartJob(null);
        // The job does not ask JobScheduler to retry it. Instead it schedules job 1 anew with
        // pushInterval as the minimum latency, which keeps the daily rhythm.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertEquals(1, notifications.size());
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(LocalPushSchedulerScheduler.class.getName(), job.getService().getClassName());
        assertEquals(LocalPushManager.pushInterval, job.getMinLatencyMillis());
    }

    @Test
    public void checkPushShowsNothingWithinTheInterval() {
        // The first call posts and stores the time. After the notifications are cleared, a second
        // call at nearly the same moment falls within pushInterval and must post nothing.
        LocalPushManager.getInstance(context).checkPush(context);
        manager.cancelAll();
        LocalPushManager.getInstance(context).checkPush(context);
        assertNull(notifications.getNotification(1));
    }
}
