/*
 * Handles the detail response for one recommended theme. When the result carries data, it stores
 * that Launcher in LuckyBoxHelper, marks it ready and notifies listeners. It then, if a preview
 * URL exists, asks Glide to preload that image at the lucky box preview size so a later display
 * can come from cache. A null result or null data changes nothing, so state stays as
 * prepareRecommendTheme left it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.launcher.wallpaper.applocker.security.theme.lock.locker.screen.calla.rose.spring.R;
import com.monti.lib.kika.model.Launcher;
import com.monti.lib.kika.model.ResultData;
import com.monti.lib.kika.request.RequestManager;
import com.bralerix.plugin.manager.App;

import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public final class RecommendDetailCallback extends RequestManager.Callback<ResultData<Launcher>> {

    RecommendDetailCallback() {
    }

    @Override
    public void success(@Nullable Response<ResultData<Launcher>> response,
                        @Nullable ResultData<Launcher> result) {
        if (result != null && result.data != null) {
            LuckyBoxHelper.INSTANCE.setMRecommendLauncherTheme(result.data);
            LuckyBoxHelper.INSTANCE.setMRecommendThemeReady(true);
            LuckyBoxHelper.INSTANCE.notifyRecommendThemeUpdate(LuckyBoxHelper.INSTANCE.getMRecommendLauncherTheme());
            // An empty or null preview skips the preload while the theme still counts as ready.
            if (!TextUtils.isEmpty(LuckyBoxHelper.INSTANCE.getMRecommendLauncherTheme().preview)) {
                Context context = App.getContext();
                Resources resources = context.getResources();
                // SOURCE keeps the downloaded original on disk, and centerCrop with the preview
                // dimensions matches the size requested for display.
                Glide.with(App.getContext()).load(LuckyBoxHelper.INSTANCE.getMRecommendLauncherTheme().preview)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .preload(resources.getDimensionPixelSize(R.dimen.lucky_box_recommend_theme_preview_width),
                                resources.getDimensionPixelSize(R.dimen.lucky_box_recommend_theme_preview_height));
            }
        }
    }
}
