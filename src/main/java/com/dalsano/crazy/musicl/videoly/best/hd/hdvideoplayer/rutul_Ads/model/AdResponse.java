package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model;

import com.google.a.a.c_2;

/**
 * Top-level wrapper whose single "data" entry holds the ad-screen settings.
 */
public class AdResponse {

    @c_2(a = "data")
    private AdScreenConfig data;

    public AdScreenConfig getData() {
        return data;
    }
}
