/*
 * Creates one Retrofit-backed ApiInterface on the first call and returns that same instance
 * afterwards, so the base URL read through the first caller's context stays in force for the rest
 * of the process.
 */
package com.sm.fevertracker.datalayers.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sm.fevertracker.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The maker's backend, at the api_base_url setting. Answers come on the main thread.
 */
public class ApiClient {
    private static ApiInterface api;

    /**
     * Synchronized so that two threads calling at once cannot each see null and build separate
     * clients.
     */
    public static synchronized ApiInterface get(Context context) {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return api;
    }
}
