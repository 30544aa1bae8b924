package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.a.a.c_2;

/**
 * Ad unit IDs for each ad format. Each value is stored as text exactly as received, and any key
 * that is absent leaves its getter returning null.
 */
public class AdIdConfig {

    @c_2(a = "start_app_ad_id")
    private String startAppAdId;

    @c_2(a = "g_banner_ad_id")
    private String gBannerAdId;

    @c_2(a = "g_interstial_ad_id")
    private String gInterstitialAdId;

    @c_2(a = "g_native_ad_id")
    private String gNativeAdId;

    @c_2(a = "g_reward_ad_id")
    private String gRewardAdId;

    @c_2(a = "f_banner_ad_id")
    private String fBannerAdId;

    @c_2(a = "f_interstial_ad_id")
    private String fInterstitialAdId;

    @c_2(a = "f_native_ad_id")
    private String fNativeAdId;

    public String getStartAppAdId() {
        return startAppAdId;
    }

    public String getGBannerAdId() {
        return gBannerAdId;
    }

    public String getGInterstitialAdId() {
        return gInterstitialAdId;
    }

    public String getGNativeAdId() {
        return gNativeAdId;
    }

    public String getGRewardAdId() {
        return gRewardAdId;
    }

    public String getFBannerAdId() {
        return fBannerAdId;
    }

    public String getFInterstitialAdId() {
        return fInterstitialAdId;
    }

    public String getFNativeAdId() {
        return fNativeAdId;
    }

}
