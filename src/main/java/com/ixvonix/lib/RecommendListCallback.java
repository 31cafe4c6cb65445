/*
 * Takes the recommend list and requests detail only for the first entry's key, so an empty list or
 * a failure leaves the theme not ready.
 */
package com.ixvonix.lib;

import com.monti.lib.kika.model.Recommend;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class RecommendListCallback implements DashboardRecommendHelper.RecommendCallback<ArrayList<Recommend>> {

    RecommendListCallback() {
    }

    @Override
    public void onResult(@NotNull ArrayList<Recommend> result) {
        if (!result.isEmpty()) {
            LuckyBoxHelper.INSTANCE.fetchRecommendThemeDetail(result.get(0).key);
        }
    }

    @Override
    public void onFail(@NotNull Throwable error) {

    }
}
