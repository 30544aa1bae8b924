package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.api;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.AdResponse;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data.AdsDataWrapper;
import e.b_2;
import e.b.c_2;
import e.b.e_2;
import e.b.n;

/**
 * Ad service endpoints. Each takes the app's package name under the key "packagename", and each
 * path is relative to ApiClient's base URL.
 */
public interface AdService {

    @e_2
    @n(a = "is_adscreen_active.php")
    b_2<AdResponse> isAdScreenActive(@c_2(a = "packagename") String packageName);

    @e_2
    @n(a = "get_all_ads_service.php")
    b_2<AdsDataWrapper> getAllAds(@c_2(a = "packagename") String packageName);

    @e_2
    @n(a = "update_app_download_service.php")
    b_2<AdResponse> updateAppDownload(@c_2(a = "packagename") String packageName);

}
