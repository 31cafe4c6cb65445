/*
 * Posts the reminder notification at most once per pushInterval and keeps the last post time in
 * default preferences under last_push_time. Callers may run checkPush as often as they like, since
 * it decides for itself whether a post is due.
 */
package com.ixvonix.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.launcher.wallpaper.applocker.security.theme.lock.locker.screen.calla.rose.spring.R;
import com.bralerix.plugin.activity.SplashActivity;

/**
 * Shows the local push notification: first some hours after the app is opened, then once a day.
 */
public final class LocalPushManager {

    /**
     * Four hours: 4 × 60 × 60 × 1000 = 14,400,000 ms.
     */
    public static long firstPushDelay = 4 * 60 * 60 * 1000L;

    /**
     * One day: 86,400,000 ms.
     */
    public static long pushInterval = 24 * 60 * 60 * 1000L;

    private static final String CHANNEL_ID = "local_push";

    private static final int NOTIFICATION_ID = 1;

    private static LocalPushManager sInstance;

    private LocalPushManager() {
    }

    /**
     * The context argument is unused; the single instance is made lazily under the class lock.
     */
    public static synchronized LocalPushManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalPushManager();
        }
        return sInstance;
    }

    public void checkPush(Context context) {
        long now = System.currentTimeMillis();
        long lastPushTime = PreferenceHelper.getLong(context, "last_push_time", 0L);
        // Zero means no push yet, so the first check always posts. With a push at T, a check at T
        // + 23 h returns here and one at T + 24 h posts; a clock set back before T also returns
        // here.
        if (lastPushTime != 0 && now - lastPushTime < pushInterval) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Tapping the notification opens SplashActivity, which schedules the push again.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.ic_theme)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.local_push_text))
                .setContentIntent(intent)
                .setAutoCancel(true);
        // The fixed id replaces the previous reminder instead of stacking a second one; the time
        // is stored only after posting.
        manager.notify(NOTIFICATION_ID, builder.build());
        PreferenceHelper.putLong(context, "last_push_time", now);
    }
}
