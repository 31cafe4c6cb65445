package com.monti.lib.kika.request;

import android.os.Handler;
import android.os.Looper;

import com.monti.lib.kika.model.Launcher;
import com.monti.lib.kika.model.Recommend;
import com.monti.lib.kika.model.ResultData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Stand-in for the theme library's request manager: a Retrofit client of the theme server at the
 * system property kika.base.url. Callbacks run on the main thread, as Retrofit does on a device.
 */
public final class RequestManager {

    public static final String BASE_URL = System.getProperty("kika.base.url", "http://127.0.0.1:8123/");

    private static RequestManager sInstance;

    private final Api mApi = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(Api.class);

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new RequestManager();
        }
        return sInstance;
    }

    public Api getApi() {
        return mApi;
    }

    public interface Api {
        @GET("recommend/{page}")
        Call<ResultData<ArrayList<Recommend>>> fetchRecommendList(@Path("page") int page);

        @GET("launcher/{key}")
        Call<ResultData<Launcher>> fetchLauncherByKey(@Path("key") String key);
    }

    /**
     * Hands every answer to success, with a null body when the server answered with an error.
     */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {

        public abstract void success(Response<T> response, T result);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            success(response, response.body());
        }

        @Override
        public void onFailure(Call<T> call, Throwable error) {
        }
    }
}
