/*
 * Draws PreloadThemeProgressView on a 100 × 100 canvas at progress 25 and reads back the recorded
 * drawing calls: a disc in the background colour, then a white progress arc.
 */
package com.bralerix.plugin.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.launcher.wallpaper.applocker.security.theme.lock.locker.screen.calla.rose.spring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class PreloadThemeProgressViewTest {

    @Test
    public void drawsTheDiscAndAQuarterArcFromTwelveOClock() {
        PreloadThemeProgressView view = new PreloadThemeProgressView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        view.setProgress(25);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Drawing on a real Canvas lets ShadowCanvas record each oval and arc with its paint, in
        // order.
        view.draw(canvas);

        ShadowCanvas shadow = shadowOf(canvas);
        assertEquals(new RectF(0, 0, 100, 100), shadow.getDrawnOval(0).oval);
        assertEquals(view.getResources().getColor(R.color.preload_theme_progress_background), shadow.getDrawnOval(0).paint.getColor());
        ShadowCanvas.ArcPaintHistoryEvent arc = shadow.getDrawnArc(0);
        // 4dp inset plus half of the 6dp stroke, at the test's density of 1.
        assertEquals(new RectF(7, 7, 93, 93), arc.oval);
        // Canvas angles start at three o'clock and run clockwise, so 270 is twelve o'clock.
        assertEquals(270f, arc.startAngle, 0f);
        // Progress 25 must sweep 90 degrees, a quarter of the circle.
        assertEquals(90f, arc.sweepAngle, 0f);
        assertEquals(0xffffffff, arc.paint.getColor());
    }
}
