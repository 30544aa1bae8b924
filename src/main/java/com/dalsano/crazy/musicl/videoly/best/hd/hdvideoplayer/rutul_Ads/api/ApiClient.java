/*
 * Lazily builds one shared Retrofit instance that uses Gson and takes its base URL from the
 * ads.base.url system property, with a fixed default.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {

        // The property is read only on the first call, so later changes to it do not affect the
        // cached instance.
        if (retrofit == null) {

            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ads.base.url", "https://api.adserver.example/admin/services/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

}
