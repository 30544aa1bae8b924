package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.api;

import e.m;

/**
 * Holds one shared client for the ad service endpoints.
 */
public class ApiClient {

    private static m retrofit = null;

    public static m getRetrofit() {

        // Created on the first call; later calls return the same instance.
        if (retrofit == null) {

            // The trailing slash keeps relative paths such as is_adscreen_active.php under
            // services/.
            retrofit = new m.a_2()
                    .a("https://api.adserver.example/admin/services/")
                    .a(e.a.a.a_2.a())
                    .a();
        }

        return retrofit;
    }

}
