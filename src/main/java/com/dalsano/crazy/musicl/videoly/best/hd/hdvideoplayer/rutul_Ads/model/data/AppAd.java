package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data;

import com.google.a.a.c_2;

/**
 * One promoted app in the bottom list. Every field is a plain string with no defaults.
 */
public class AppAd {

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
