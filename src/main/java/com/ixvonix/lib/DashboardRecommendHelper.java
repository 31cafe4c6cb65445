/*
 * Fetches one page of recommended themes asynchronously through the request manager's API. It
 * reports exactly one outcome to a RecommendCallback: either a list, possibly empty, or an error.
 */
package com.ixvonix.lib;

import com.monti.lib.kika.model.Recommend;
import com.monti.lib.kika.model.ResultData;
import com.monti.lib.kika.request.RequestManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fetches the pages of recommended themes.
 */
public final class DashboardRecommendHelper {

    public static final DashboardRecommendHelper INSTANCE = new DashboardRecommendHelper();

    private DashboardRecommendHelper() {
    }

    public void fetchRecommendList(int page, final RecommendCallback<ArrayList<Recommend>> callback) {
        RequestManager.getInstance().getApi().fetchRecommendList(page).enqueue(new Callback<ResultData<ArrayList<Recommend>>>() {
            @Override
            public void onResponse(Call<ResultData<ArrayList<Recommend>>> call, Response<ResultData<ArrayList<Recommend>>> response) {
                // A non-2xx answer is reported as an HttpException built from the response, not as
                // an empty list.
                if (!response.isSuccessful()) {
                    callback.onFail(new HttpException(response));
                    return;
                }
                ResultData<ArrayList<Recommend>> body = response.body();
                // A missing body or missing data becomes an empty list, so onResult never receives
                // null, as its @NotNull promises.
                callback.onResult(body != null && body.data != null ? body.data : new ArrayList<Recommend>());
            }

            @Override
            public void onFailure(Call<ResultData<ArrayList<Recommend>>> call, Throwable error) {
                // Transport errors, such as a connection that cannot be made, arrive here; the
                // test run without a server relies on this.
                callback.onFail(error);
            }
        });
    }

    public interface RecommendCallback<T> {
        void onResult(@NotNull T result);

        void onFail(@NotNull Throwable error);
    }
}
