/*
 * Runs the launch path end to end. The splash schedules push job 1 with firstPushDelay and starts
 * MainActivity, and MainActivity's start leads to a recommended theme, served by ThemeServer,
 * reaching the registered listener and being stored on LuckyBoxHelper.
 */
package com.bralerix.plugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.service.LocalPushSchedulerScheduler;
import com.ixvonix.lib.LocalPushManager;
import com.ixvonix.lib.LuckyBoxHelper;
import com.monti.lib.kika.model.Launcher;
import com.monti.lib.kika.request.RequestManager;
import com.monti.lib.kika.server.ThemeServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as Android does it, with the theme server stand-in running (README's start).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launchSetsPushGoingAndShowsTheRecommendedTheme() throws Exception {
        // ThemeServer listens on the port of RequestManager.BASE_URL; the finally block stops it
        // so that a later test can bind the port again.
        HttpServer server = ThemeServer.start();
        try {
            List<Launcher> updates = new ArrayList<>();
            LuckyBoxHelper.RecommendThemeUpdateListener listener = updates::add;
            LuckyBoxHelper.INSTANCE.registerRecommendThemeUpdateListener(listener);

            Robolectric.buildActivity(SplashActivity.class).setup();
            // The intent the splash started is read back from the application's shadow.
            Intent next = shadowOf((App) App.getContext()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            JobInfo job = ((JobScheduler) App.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
            assertEquals(LocalPushSchedulerScheduler.class.getName(), job.getService().getClassName());
            assertEquals(LocalPushManager.firstPushDelay, job.getMinLatencyMillis());

            // MainActivity is started with that very intent, as Android would start it.
            Robolectric.buildActivity(MainActivity.class, next).setup();
            // Polls up to 100 times, 50 ms apart, about five seconds in all; idling the main
            // looper runs the answers that RequestManager posts there.
            for (int i = 0; i < 100 && updates.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(LuckyBoxHelper.INSTANCE.getMRecommendThemeReady());
            // ThemeServer rewrites {base} in its JSON to BASE_URL, so the preview is an absolute
            // address on the same server.
            assertEquals(RequestManager.BASE_URL + "preview/calla.png", updates.get(0).preview);
            assertSame(LuckyBoxHelper.INSTANCE.getMRecommendLauncherTheme(), updates.get(0));
            // Keeps the listener strongly reachable until the asserts end, so it cannot be
            // collected while updates are awaited.
            Reference.reachabilityFence(listener);
        } finally {
            server.stop(0);
        }
    }
}
