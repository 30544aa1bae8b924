package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.a.a.c_2;

/**
 * Top-level wrapper whose single "data" entry holds the promoted-app lists.
 */
public class AdsDataWrapper {

    @c_2(a = "data")
    private AllAdsResponse data;

    public AllAdsResponse getData() {
        return data;
    }

}
