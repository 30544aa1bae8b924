/*
 * One promoted app parsed by Gson, with its download count, icon URL, name and package name all
 * kept as strings. AppListAdapter displays the first three and builds the store link from the
 * package name.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.gson.annotations.SerializedName;

public class AppAd {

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
