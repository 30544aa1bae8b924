package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.a.a.c_2;

import java.util.List;

/**
 * Promoted apps split into a bottom list and a single top entry.
 */
public class AllAdsResponse {

    @c_2(a = "bottom_app")
    private List<AppAd> bottomApps;

    @c_2(a = "top_app")
    private TopAppAd topApp;

    public List<AppAd> getBottomApps() {
        return bottomApps;
    }

    public TopAppAd getTopApp() {
        return topApp;
    }

}
