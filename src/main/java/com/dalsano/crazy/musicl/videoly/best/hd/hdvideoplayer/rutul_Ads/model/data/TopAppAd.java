/*
 * Has the same four string fields and JSON keys as AppAd, as a separate type for the single
 * "top_app" entry of AllAdsResponse. The getters return fields unchanged, and any absent key
 * leaves its field null.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.gson.annotations.SerializedName;

public class TopAppAd {

    @SerializedName("app_download")
    private String downloads;

    @SerializedName("app_icon")
    private String iconUrl;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("package_name")
    private String packageName;

    public String getDownloads() {
        return downloads;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

}
