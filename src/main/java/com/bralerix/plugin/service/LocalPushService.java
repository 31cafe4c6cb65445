/*
 * Runs the same local push check from a sticky background service, using a Handler message loop
 * instead of JobScheduler. onStartCommand queues one delayed message: firstPushDelay while no push
 * time is stored, pushInterval after that. Each handled message runs the check and queues itself
 * again at pushInterval, so the check repeats until onDestroy removes the pending message.
 */
package com.bralerix.plugin.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.launcher.wallpaper.applocker.security.theme.lock.locker.screen.calla.rose.spring.R;
import com.ixvonix.lib.LocalPushManager;
import com.ixvonix.lib.PreferenceHelper;
import com.bralerix.plugin.activity.MainActivity;
import com.bralerix.plugin.activity.SplashActivity;
import com.smartcross.app.SmartCross;

public class LocalPushService extends Service {

    private static final int pushMessageId = 101;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long delay;
        long lastPushTime = PreferenceHelper.getLong(this, "last_push_time", 0L);
        if (lastPushTime == 0) {
            delay = LocalPushManager.firstPushDelay;
        } else {
            delay = LocalPushManager.pushInterval;
        }
        // Repeated start commands don't stack timers; at most one pending message exists at a
        // time.
        if (!handler.hasMessages(pushMessageId)) {
            handler.sendEmptyMessageDelayed(pushMessageId, delay);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // this method again and restarts the loop.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending message ends the loop, so the check stops running once the service
        // is gone.
        handler.removeMessages(pushMessageId);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread creating the service, so
     * handleMessage runs on the main thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case pushMessageId: {
                    Context context = getApplication() != null ? getApplication().getApplicationContext() : null;
                    if (context != null) {
                        SmartCross.init(context);
                        SmartCross.getConfigInstance().a(R.drawable.ic_theme).b(MainActivity.class).a(SplashActivity.class).a(false);
                        LocalPushManager.getInstance(context).checkPush(context);
                        // Requeueing happens only inside the non-null branch, so the loop
                        // continues only after a check has run.
                        sendEmptyMessageDelayed(pushMessageId, LocalPushManager.pushInterval);
                    }
                    break;
                }
            }
        }
    };
}
