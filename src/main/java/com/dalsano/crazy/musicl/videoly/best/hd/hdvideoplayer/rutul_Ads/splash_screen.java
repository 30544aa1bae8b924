/*
 * Entry screen that registers OneSignal and then asks the ad service whether the ad screen is
 * enabled for this package. A successful answer copies eight ad IDs into static AdSettings fields,
 * which other screens read later. It then opens Ad_Screen on "YES" or Rutul_Starting on "NO" and
 * stores the choice as isAdEnable 1 or 0 in the "splashScreen" preferences. On the first launch a
 * download report is also sent. A failed request, or a response with no data, just closes the
 * screen.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.AdResponse;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.api.ApiClient;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.api.AdService;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Splash.Rutul_Starting;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class splash_screen extends AppCompatActivity {
    /**
     * Key of the boolean that marks the app as launched before. It is kept in a preferences file
     * named after the package.
     */
    private static String installPrefKey = "install_pref_infius";

    /**
     * Assigned to this in onCreate and read only by wasLaunchedBefore.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        setContentView(R.layout.activity_splash_screen);
        // With no network, Rutul_Starting opens right away, but onCreate still goes on to the
        // fetch and the first-launch check.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(splash_screen.this, Rutul_Starting.class));
        }

        // Must be set before wasLaunchedBefore, which reads its preferences through context.
        context = this;
        // Fetch the ad configuration data
        fetchAdConfig();

        // The download report runs only on the very first launch.
        if (!wasLaunchedBefore()) {
            new DownloadReportTask().execute();
        }

    }

    private void fetchAdConfig() {
        ApiClient.getRetrofit().create(AdService.class)
                .isAdScreenActive(getPackageName())
                .enqueue(new Callback<AdResponse>() {
                    @Override
                    public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                        // An error status has no body, and an unknown package no data: the screen
                        // closes as on a failure.
                        if (response.body() == null || response.body().getData() == null) {
                            finish();
                            return;
                        }

                        // String.valueOf turns a null ID into the four-character text "null". That
                        // text is non-empty, so Ad_Screen's length check would pass it to
                        // StartAppSDK.init rather than using the resource ID.
                        AdSettings.startAppAdId = String.valueOf(response.body().getData().getAdData().getStartAppAdId());
                        AdSettings.gBannerAdId = String.valueOf(response.body().getData().getAdData().getGBannerAdId());
                        AdSettings.gInterstitialAdId = String.valueOf(response.body().getData().getAdData().getGInterstitialAdId());
                        AdSettings.gNativeAdId = String.valueOf(response.body().getData().getAdData().getGNativeAdId());
                        AdSettings.gRewardAdId = String.valueOf(response.body().getData().getAdData().getGRewardAdId());
                        AdSettings.fBannerAdId = String.valueOf(response.body().getData().getAdData().getFBannerAdId());
                        AdSettings.fInterstitialAdId = String.valueOf(response.body().getData().getAdData().getFInterstitialAdId());
                        AdSettings.fNativeAdId = String.valueOf(response.body().getData().getAdData().getFNativeAdId());

                        SharedPreferences preferences = getSharedPreferences("splashScreen", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();

                        // The comparisons are exact, so "yes" or any other value matches neither
                        // branch. In that case nothing opens, the screen stays, and apply below
                        // writes no change.
                        if (response.body().getData().getIsAdScreen().equals("YES")) {
                            startActivity(new Intent(splash_screen.this, Ad_Screen.class));
                            editor.putInt("isAdEnable", 1);
                            finish();
                        } else if (response.body().getData().getIsAdScreen().equals("NO")) {
                            startActivity(new Intent(splash_screen.this, Rutul_Starting.class));
                            editor.putInt("isAdEnable", 0);
                            finish();
                        }
                        // Runs after both branches, so whichever value was put is saved
                        // asynchronously, after startActivity and finish.
                        editor.apply();
                    }

                    @Override
                    public void onFailure(Call<AdResponse> call, Throwable t) {
                        Log.e("Error => ", t.toString());
                        finish();
                    }
                });
    }

//    Returns whether the app was launched before; marks the install on the first call
    private boolean wasLaunchedBefore() {
        // Uses a preferences file named after the package, separate from the "splashScreen" file
        // written in fetchAdConfig.
        SharedPreferences preferences = context.getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        boolean isInstalled =
                preferences.getBoolean(installPrefKey, false);
        // The flag is written on the first call, so every later call returns true. For example, a
        // fresh install reads false, stores true and returns false, so the report task runs once,
        // and the next launch reads true.
        if (!isInstalled) {
            preferences.edit()
                    .putBoolean(installPrefKey, true)
                    .apply();
        }
        return isInstalled;
    }

    /**
     * Sends updateAppDownload with the package name. The result is only logged, and a failure is
     * not retried.
     */
    private void reportAppDownload() {
        ApiClient.getRetrofit().create(AdService.class)
                .updateAppDownload(getPackageName())
                .enqueue(new Callback<AdResponse>() {
                    @Override
                    public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                        // An error status has no body to log.
                        if (response.body() != null) {
                            Log.d("ALEX", String.valueOf(response.body().getData()));
                        }
                    }

                    @Override
                    public void onFailure(Call<AdResponse> call, Throwable t) {
                        Log.e("Error => ", t.toString());
                    }
                });
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no connection. Otherwise the result is true while
        // connected or connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * doInBackground only enqueues a Retrofit call, which runs on its own threads, so the
     * background work returns at once. The pre- and post-execute steps add nothing beyond their
     * super calls.
     */
    private class DownloadReportTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            reportAppDownload();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
