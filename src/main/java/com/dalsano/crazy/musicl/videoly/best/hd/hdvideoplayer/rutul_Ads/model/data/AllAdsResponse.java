/*
 * Splits the ads payload into a "bottom_app" list of AppAd entries and a single "top_app"
 * TopAppAd. Either field is null when its key is absent.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllAdsResponse {

    @SerializedName("bottom_app")
    private List<AppAd> bottomApps;

    @SerializedName("top_app")
    private TopAppAd topApp;

    public List<AppAd> getBottomApps() {
        return bottomApps;
    }

    public TopAppAd getTopApp() {
        return topApp;
    }

}
