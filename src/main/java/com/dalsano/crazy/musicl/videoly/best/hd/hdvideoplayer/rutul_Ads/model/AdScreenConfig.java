package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data.AdIdConfig;
import com.google.a.a.c_2;

/**
 * Ad-screen settings: a flag kept as text plus the ad unit IDs to use.
 */
public class AdScreenConfig {

    @c_2(a = "is_ad_screen")
    private String isAdScreen;

    @c_2(a = "ad_data")
    private AdIdConfig adData;

    public String getIsAdScreen() {
        return isAdScreen;
    }

    public AdIdConfig getAdData() {
        return adData;
    }

}
