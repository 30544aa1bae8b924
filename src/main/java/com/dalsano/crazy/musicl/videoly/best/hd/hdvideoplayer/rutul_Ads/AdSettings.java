package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads;

public class AdSettings {
    public static String downloadCount = "";
    public static String imageUrl = "";
    public static String appName = "";
    public static String packageName = "";
    public static String appRating = "";
    public static String appSize = "";
    public static String appVersion = "";
    public static String appCategory = "";
}
