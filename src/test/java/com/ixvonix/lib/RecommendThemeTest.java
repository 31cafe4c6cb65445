/*
 * Feeds the recommended-theme callbacks inputs that carry no theme and expects LuckyBoxHelper's
 * ready flag to stay false. It also checks that a request to a server that is not running ends in
 * onFail.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.monti.lib.kika.model.Recommend;
import com.monti.lib.kika.model.ResultData;
import com.monti.lib.kika.server.ThemeServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The recommended theme's failures; its success is the app's launch (AppLaunchTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendThemeTest {

    /**
     * Runs main-looper work in twenty rounds, 50 ms apart, about a second in all, so that server
     * answers reach the callbacks.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void emptyListUnknownKeyEmptyKeyOrNoDataLeaveTheThemeNotReady() throws Exception {
        HttpServer server = ThemeServer.start();
        try {
            // The helper is a shared singleton, so the flag is cleared first; the test then shows
            // that none of the inputs below set it.
            LuckyBoxHelper.INSTANCE.setMRecommendThemeReady(false);
            new RecommendListCallback().onResult(new ArrayList<Recommend>());
            // An unknown key has no file on the theme server, which answers 404.
            LuckyBoxHelper.INSTANCE.fetchRecommendThemeDetail("no-such-theme");
            LuckyBoxHelper.INSTANCE.fetchRecommendThemeDetail("");
            // A call with no response and a ResultData whose data is null.
            new RecommendDetailCallback().success(null, new ResultData<>());
            idle();
            assertFalse(LuckyBoxHelper.INSTANCE.getMRecommendThemeReady());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void deadServerCallsOnFail() throws Exception {
        final Throwable[] failure = new Throwable[1];
        // No ThemeServer is started in this test, so the request to BASE_URL cannot connect, and
        // the failure reaches onFail through onFailure.
        DashboardRecommendHelper.INSTANCE.fetchRecommendList(1,
                new DashboardRecommendHelper.RecommendCallback<ArrayList<Recommend>>() {
                    @Override
                    public void onResult(ArrayList<Recommend> result) {
                    }

                    @Override
                    public void onFail(Throwable error) {
                        failure[0] = error;
                    }
                });
        idle();
        assertNotNull(failure[0]);
    }
}
