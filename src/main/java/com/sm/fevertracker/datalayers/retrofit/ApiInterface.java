/*
 * Retrofit interface for the ad and consent endpoints; each method returns a Call that the caller
 * runs to get the parsed response.
 */
package com.sm.fevertracker.datalayers.retrofit;

import com.common.module.model.AdDataResponse;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);


    /**
     * Each map entry becomes one query parameter on the request.
     */
    @GET("/consent/privacy-policy")
    Call<Consent> getConsent(
            @QueryMap HashMap<String, Object> query
    );


    @POST("consent/policy-button")
    Call<ConsentResponse> postSelection(
            @Body HashMap<String, Object> body
    );
}
