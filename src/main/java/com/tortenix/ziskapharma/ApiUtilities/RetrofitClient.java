/*
 * Keeps one Retrofit instance per base URL in a static map, so every caller asking for the same
 * URL shares a client. Each client is built with a Gson converter and a callback executor that
 * posts callbacks to the main looper, so enqueue callbacks can update views directly.
 */
package com.tortenix.ziskapharma.ApiUtilities;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, with Gson and callbacks delivered on the main thread.
 */
public class RetrofitClient {

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * Synchronized so that two threads asking for a new URL at the same time cannot both build a
     * client and store it.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
