/*
 * Decides whether a spin wheel's stop angle falls on a special slice, and holds one shared
 * recommended Launcher theme plus weakly held update listeners in static state reached through
 * INSTANCE. Slice count and special slice indexes come from app resources, and slice 0 is centered
 * on zero degrees. prepareRecommendTheme clears the theme and starts a one-item list fetch.
 * RecommendListCallback then requests detail for the first key, and RecommendDetailCallback stores
 * that theme, marks it ready and notifies the listeners.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.launcher.wallpaper.applocker.security.theme.lock.locker.screen.calla.rose.spring.R;
import com.monti.lib.kika.model.Launcher;
import com.monti.lib.kika.request.RequestManager;
import com.bralerix.plugin.manager.App;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class LuckyBoxHelper {

    public static final LuckyBoxHelper INSTANCE = new LuckyBoxHelper();

    /**
     * Reset by prepareRecommendTheme and set true here only through RecommendDetailCallback after
     * a detail response carries data.
     */
    private static boolean mRecommendThemeReady = false;

    @NotNull
    private static Launcher mRecommendLauncherTheme = new Launcher();

    /**
     * Weak references let listeners be collected without unregistering; cleared entries are pruned
     * during notification.
     */
    private static final List<WeakReference<RecommendThemeUpdateListener>> mRecommendThemeUpdateListenerList =
            new ArrayList<>();

    private LuckyBoxHelper() {
    }

    public void setMRecommendThemeReady(boolean ready) {
        LuckyBoxHelper.mRecommendThemeReady = ready;
    }

    public boolean getMRecommendThemeReady() {
        return mRecommendThemeReady;
    }

    public void setMRecommendLauncherTheme(@NotNull Launcher launcher) {
        LuckyBoxHelper.mRecommendLauncherTheme = launcher;
    }

    @NotNull
    public Launcher getMRecommendLauncherTheme() {
        return LuckyBoxHelper.mRecommendLauncherTheme;
    }

    @NotNull
    public LuckyBoxResult getLuckyBoxResult(float degree) {
        return ifGetSpecialGift(degree) ? LuckyBoxResult.RECOMMEND_THEME : LuckyBoxResult.AD;
    }

    /**
     * Slice i spans (base + (i-1)*angle, base + i*angle], and slice 0 wraps across zero. With 8
     * slices, angle is 45 and base 22.5, so slice 1 is (22.5, 67.5] and a degree of 400 reduces to
     * 40 and matches if 1 is listed.
     */
    public boolean ifGetSpecialGift(float degree) {
        int count = getGiftCount();
        int[] pos = getSpecialPos();
        float angle = getGiftAngle(count);
        float base = angle/2;
        // The float remainder keeps the input's sign, so 400 becomes 40 while -10 stays -10.
        degree %= 360;
        for (int i : pos) {
            if (i == 0) {
                if (degree <= base || degree > 360 - base) {
                    return true;
                }
            } else {
                if (degree > base + (i-1)*angle && degree <= base + i*angle) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a degree just below the center of a randomly chosen special slice, offset by the
     * whole turn at or below start + arc. With angle 45, randomOffset is 0 to 10, so slice 2
     * yields 80 to 90 plus that turn.
     */
    public float getRandomSpecialGiftDegree(float start, int arc) {
        int count = getGiftCount();
        int[] pos = getSpecialPos();
        float angle = getGiftAngle(count);
        Random random = new Random(System.currentTimeMillis());
        int index = random.nextInt(pos.length);
        float from = start + arc;
        // Rounds down to a whole turn: start 100 with arc 700 gives 800, which becomes 720.
        from -= from%360;
        // nextInt needs a bound of at least 1, so this holds only while angle/4 is at least 1,
        // which means no more than 90 slices.
        int randomOffset = random.nextInt((int) (angle/4));
        return angle * pos[index] - randomOffset + from;
    }

    private int getGiftCount() {
        Context context = App.getContext();
        Resources resource = context.getResources();
        return resource.getInteger(R.integer.lucky_box_gift_count);
    }

    private int[] getSpecialPos() {
        Context context = App.getContext();
        Resources resource = context.getResources();
        return resource.getIntArray(R.array.lucky_box_special_gift);
    }

    private float getGiftAngle(int count) {
        return 360f / count;
    }

    public void registerRecommendThemeUpdateListener(@NotNull RecommendThemeUpdateListener listener) {
        mRecommendThemeUpdateListenerList.add(new WeakReference<>(listener));
    }

    public void notifyRecommendThemeUpdate(@NotNull Launcher launcher) {

        // Removing through the iterator lets cleared references be dropped in the same pass
        // without a ConcurrentModificationException.
        Iterator<WeakReference<RecommendThemeUpdateListener>> iterator = mRecommendThemeUpdateListenerList.iterator();
        while (iterator.hasNext()) {
            WeakReference<RecommendThemeUpdateListener> reference = iterator.next();
            RecommendThemeUpdateListener listener = reference != null ? reference.get() : null;
            if (listener != null) {
                listener.onRecommendThemeUpdated(launcher);
            } else {
                iterator.remove();
            }
        }
    }

    public void prepareRecommendTheme() {
        // Clearing first means readers see not-ready and an empty Launcher until a new detail
        // response arrives.
        mRecommendThemeReady = false;
        mRecommendLauncherTheme = new Launcher();
        DashboardRecommendHelper.INSTANCE.fetchRecommendList(1, new RecommendListCallback());
    }

    public void fetchRecommendThemeDetail(@NotNull String key) {
        // A null or empty key sends no request, so the theme stays not ready.
        if (!TextUtils.isEmpty(key)) {
            RequestManager.getInstance().getApi().fetchLauncherByKey(key).enqueue(new RecommendDetailCallback());
        }
    }

    public enum LuckyBoxResult {
        RECOMMEND_THEME,
        AD,
    }

    public interface RecommendThemeUpdateListener {
        void onRecommendThemeUpdated(@NotNull Launcher launcher);
    }
}
