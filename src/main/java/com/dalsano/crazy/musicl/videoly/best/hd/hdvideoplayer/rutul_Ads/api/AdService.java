/*
 * Declares three form-encoded POST endpoints, each sending the package name as the "packagename"
 * field. isAdScreenActive and updateAppDownload both parse into AdResponse, and getAllAds parses
 * into AdsDataWrapper. Each path is resolved against ApiClient's base URL.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.api;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.AdResponse;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data.AdsDataWrapper;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdService {

    @FormUrlEncoded
    @POST("is_adscreen_active.php")
    Call<AdResponse> isAdScreenActive(@Field("packagename") String packageName);

    @FormUrlEncoded
    @POST("get_all_ads_service.php")
    Call<AdsDataWrapper> getAllAds(@Field("packagename") String packageName);

    @FormUrlEncoded
    @POST("update_app_download_service.php")
    Call<AdResponse> updateAppDownload(@Field("packagename") String packageName);

}
