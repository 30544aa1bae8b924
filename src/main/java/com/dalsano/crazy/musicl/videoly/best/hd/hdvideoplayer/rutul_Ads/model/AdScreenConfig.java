/*
 * Holds the "is_ad_screen" flag as a raw string and the nested "ad_data" ad unit ids. Gson fills
 * both fields, and either one stays null when its key is missing.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data.AdIdConfig;
import com.google.gson.annotations.SerializedName;

public class AdScreenConfig {

    @SerializedName("is_ad_screen")
    private String isAdScreen;

    @SerializedName("ad_data")
    private AdIdConfig adData;

    public String getIsAdScreen() {
        return isAdScreen;
    }

    public AdIdConfig getAdData() {
        return adData;
    }

}
