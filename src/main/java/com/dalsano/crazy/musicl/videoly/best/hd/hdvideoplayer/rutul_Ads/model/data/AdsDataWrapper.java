/*
 * Gson wrapper for getAllAds: the top-level "data" object parses into AllAdsResponse, or stays
 * null if missing.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.gson.annotations.SerializedName;

public class AdsDataWrapper {

    @SerializedName("data")
    private AllAdsResponse data;

    public AllAdsResponse getData() {
        return data;
    }

}
