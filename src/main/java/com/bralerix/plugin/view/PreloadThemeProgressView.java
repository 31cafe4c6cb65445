/*
 * Draws a circular progress indicator: an oval filled with a background color, plus a white arc
 * whose sweep is proportional to progress out of max. setProgress stores the value and triggers a
 * redraw. onSizeChanged computes the outer and inset rectangles that onDraw uses.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.launcher.wallpaper.applocker.security.theme.lock.locker.screen.calla.rose.spring.R;

public class PreloadThemeProgressView extends View {

    /**
     * Fixed at 100 here, so progress is effectively a percentage.
     */
    private int max = 100;
    private int progress = 0;
    private RectF bounds = new RectF();
    private RectF insetBounds = new RectF();
    private Paint backgroundPaint = new Paint();
    private Paint progressPaint = new Paint();

    public PreloadThemeProgressView(Context context) {
        super(context);
        initPaints();
    }

    public PreloadThemeProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PreloadThemeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.preload_theme_progress_background));
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(getResources().getDimension(R.dimen.preload_theme_loading_stroke_width));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds.set(0, 0, w, h);
        // The inset adds half the stroke width because a stroke is centered on its path; for
        // example, a 4px inset and a 6px stroke give 4 + 3 = 7px, keeping the arc's outer edge 4px
        // inside the view. The int cast drops any fraction.
        int inset = (int) (getResources().getDimensionPixelSize(R.dimen.preload_theme_progress_inset) + progressPaint.getStrokeWidth() / 2);
        insetBounds.set(bounds);
        insetBounds.inset(inset, inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background oval fills the full view bounds, while the arc uses the smaller inset
        // rectangle.
        canvas.drawOval(bounds, backgroundPaint);
        // Integer arithmetic: progress 25 gives 25 * 360 / 100 = 90 degrees.
        int angle = (progress * 360) / max;
        // Android measures angles clockwise from 3 o'clock, so a start of 270 is 12 o'clock and
        // the arc grows clockwise from the top.
        canvas.drawArc(insetBounds, 270, angle, false, progressPaint);
    }
}
