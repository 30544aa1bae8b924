/*
 * Gson target for a response whose "data" object parses into AdScreenConfig. The field is null
 * when that key is absent.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model;

import com.google.gson.annotations.SerializedName;

public class AdResponse {

    @SerializedName("data")
    private AdScreenConfig data;

    public AdScreenConfig getData() {
        return data;
    }
}
