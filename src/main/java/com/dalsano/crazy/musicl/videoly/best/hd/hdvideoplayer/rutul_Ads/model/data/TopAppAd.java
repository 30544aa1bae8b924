package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.a.a.c_2;

/**
 * The single top promoted app. It has the same four fields as AppAd but is a separate type.
 */
public class TopAppAd {

    @c_2(a = "app_download")
    private String downloadUrl;

    @c_2(a = "app_icon")
    private String iconUrl;

    @c_2(a = "app_name")
    private String appName;

    @c_2(a = "package_name")
    private String packageName;

    public String getDownloadUrl() {
        return downloadUrl;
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
