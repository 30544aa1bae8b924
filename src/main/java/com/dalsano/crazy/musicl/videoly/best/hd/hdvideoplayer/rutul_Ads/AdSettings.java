/*
 * Ad unit ids kept as public static, non-final strings, so any class can read or replace them at
 * runtime.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads;

public class AdSettings {
    public static String startAppAdId = "";
    public static String gBannerAdId = "";
    public static String gInterstitialAdId = "";
    public static String gNativeAdId = "";
    public static String gRewardAdId = "";
    public static String fBannerAdId = "";
    public static String fInterstitialAdId = "";
    public static String fNativeAdId = "";
}
