package com.sm.fevertracker.datalayers.retrofit;

import android.content.Context;

import com.sm.fevertracker.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The maker's backend, at the api_base_url setting.
 */
public class ApiClient {
    private static ApiInterface api;

    public static synchronized ApiInterface get(Context context) {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return api;
    }
}
