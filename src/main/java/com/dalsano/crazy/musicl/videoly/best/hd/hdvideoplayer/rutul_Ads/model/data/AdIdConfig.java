/*
 * Gson target for ad unit ids: one StartApp id plus g_- and f_-prefixed groups. Each group has
 * banner, interstitial and native ids, and the g_ group also has a reward id. Every value stays a
 * string, and each getter returns its field unchanged, or null when the key was absent.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.gson.annotations.SerializedName;

public class AdIdConfig {

    @SerializedName("start_app_ad_id")
    private String startAppAdId;

    @SerializedName("g_banner_ad_id")
    private String gBannerAdId;

    /**
     * The JSON key is spelled interstial while the field is named interstitial. Only the annotated
     * key string governs matching, here and for f_interstial_ad_id.
     */
    @SerializedName("g_interstial_ad_id")
    private String gInterstitialAdId;

    @SerializedName("g_native_ad_id")
    private String gNativeAdId;

    @SerializedName("g_reward_ad_id")
    private String gRewardAdId;

    @SerializedName("f_banner_ad_id")
    private String fBannerAdId;

    @SerializedName("f_interstial_ad_id")
    private String fInterstitialAdId;

    @SerializedName("f_native_ad_id")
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
