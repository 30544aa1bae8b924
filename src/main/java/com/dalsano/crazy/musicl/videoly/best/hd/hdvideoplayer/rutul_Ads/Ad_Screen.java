/*
 * Shows a full-screen promotion page. On creation it starts the StartApp SDK, begins loading a
 * Facebook interstitial, and asks the ad service (through Retrofit) for a top app and a list of
 * further apps keyed by this package name. When the request fails or the response has no data, the
 * screen moves straight on to Rutul_Starting. Otherwise the top app's icon, name and download
 * count fill the header, and the other apps fill a RecyclerView. Completing the slider either
 * shows the interstitial, whose dismissal then opens Rutul_Starting, or, once the interstitial has
 * reported an error, opens Rutul_Starting directly along with a StartApp ad.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.adapter.AppListAdapter;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data.AdsDataWrapper;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.api.ApiClient;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.api.AdService;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Splash.Rutul_Starting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.hsalf.smilerating.SmileRating;
import com.ncorti.slidetoact.SlideToActView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ad_Screen extends AppCompatActivity {

    TextView appNameView, downloadsView;
    ImageView adImage;
    LinearLayout topAdLayout;
    RecyclerView recyclerView;
    SlideToActView startSlider;

    /**
     * Set in onCreate and set back to null by InterstitialListener.onError. Null is the only thing
     * that sends the slider down the fallback path, so show() is called whenever no error has
     * arrived, whether or not loading has finished.
     */
    private InterstitialAd interstitialAd;
    /**
     * Counts back presses since the last reset. The counts run 1 (dialog), 2 (reset to 0, no
     * dialog), 1 (dialog) and so on, so every other press opens the exit dialog.
     */
    private int backPressCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A non-empty AdSettings.startAppAdId is passed to StartAppSDK.init as the app ID. When
        // it is null or empty, the bundled startAppID resource is used instead.
        if (AdSettings.startAppAdId != null && AdSettings.startAppAdId.length() != 0) {
            StartAppSDK.init(this, AdSettings.startAppAdId, false);
        } else {
            StartAppSDK.init(this, getString(R.string.startAppID), false);
        }
        setContentView(R.layout.activity_ad_screen);
        // Loading starts before the views are bound, well before any slide can complete.
        loadInterstitialAd();

        // Initialise views
        adImage = findViewById(R.id.img);
        appNameView = findViewById(R.id.tv_app_name);
        downloadsView = findViewById(R.id.tv_app_downloads);
        topAdLayout = findViewById(R.id.top_app_ad);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        startSlider = findViewById(R.id.btnStart);
        // The slide, not a tap, drives navigation, because the click listener below does nothing.
        startSlider.setOnSlideCompleteListener(new SlideCompleteListener());
        startSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Runs last, after every view is bound, because the callback writes into adImage,
        // appNameView, downloadsView, topAdLayout and recyclerView.
        loadTopAd();
    }

    private void loadTopAd() {

        // Retrofit's enqueue sends the request off the main thread and, on Android, delivers
        // onResponse or onFailure on the main thread, so the views can be updated directly in the
        // callback.
        ApiClient.getRetrofit().create(AdService.class)
                .getAllAds(getPackageName())
                .enqueue(new Callback<AdsDataWrapper>() {
                    @Override
                    public void onResponse(Call<AdsDataWrapper> call, final Response<AdsDataWrapper> response) {
                        // With no data (an error status has no body) there is nothing to show, so
                        // the screen hands over to Rutul_Starting at once. The failure branch below
                        // does the same.
                        if (response.body() == null || response.body().getData() == null) {
                            startActivity(new Intent(Ad_Screen.this, Rutul_Starting.class));
                            finish();
                        } else {
                            Picasso.get()
                                    .load(response.body().getData().getTopApp().getIconUrl())
                                    .into(adImage);

                            appNameView.setText(response.body().getData().getTopApp().getAppName());
                            downloadsView.setText("Downloads : " + response.body().getData().getTopApp().getDownloads());
                            topAdLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + response.body().getData().getTopApp().getPackageName())));
                                }
                            });

                            // The adapter receives the bottom-app list, the single_bottom_ad row
                            // layout, and this activity as its context.
                            AppListAdapter appListAdapter = new AppListAdapter(response.body().getData().getBottomApps(), R.layout.single_bottom_ad, Ad_Screen.this);
                            recyclerView.setAdapter(appListAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<AdsDataWrapper> call, Throwable t) {
                        startActivity(new Intent(Ad_Screen.this, Rutul_Starting.class));
                        finish();
                    }
                });
    }
//    Override Back Press
    @Override
    public void onBackPressed() {
        backPressCount++;
        if (backPressCount == 2) {
            backPressCount = 0;
        } else {
            showExitDialog();
        }
    }
//   Review Exit Dialog
    public void  showExitDialog(){
        // Builds a new dialog on every call, with a smile rating and two buttons. Tapping outside
        // it or pressing btn_no cancels it, and btn_yes ends the app.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.backdlg);
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;

        Button ok = dialog.findViewById(R.id.btn_yes);
        Button no = dialog.findViewById(R.id.btn_no);
        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        smileRating.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                // Levels 4 and 5 open this app's own store page. The catch covers devices that
                // have no activity for market: URIs. Any other level only shows a thank-you toast.
                if (level == 4 || level == 5){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +getPackageName() )));
                    } catch (ActivityNotFoundException ee) {
                        Toast.makeText (Ad_Screen.this, "You don't have Google Play installed",
                                Toast.LENGTH_LONG).show ();
                    }
                }
                else {
                    Toast.makeText(Ad_Screen.this,"Thank you for given Review",Toast.LENGTH_SHORT).show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
                // finish closes this activity, and System.exit(0) then ends the whole process, not
                // only this screen.
                finish();
                System.exit(0);
            }
        });
        dialog.show();

    }

    /**
     * Picks the exit path when the slide completes. With a live interstitial, navigation waits for
     * InterstitialListener.onInterstitialDismissed. Without one, it happens here.
     */
    private class SlideCompleteListener implements SlideToActView.OnSlideCompleteListener {
        @Override
        public void onSlideComplete(SlideToActView slideToActView) {
            if (interstitialAd != null) {
                interstitialAd.show();
            } else {
                startActivity(new Intent(Ad_Screen.this, Rutul_Starting.class));
                // A StartApp ad is shown while Rutul_Starting opens. The transition override
                // applies to the startActivity just before it.
                StartAppAd.showAd(Ad_Screen.this);
                overridePendingTransition(R.anim.left_in_anim, R.anim.left_out_anim);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadInterstitialAd() {
        // The placement ID comes from the fb_interstitial resource, not from
        // AdSettings.fInterstitialAdId.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialListener());
    }

    @Override
    protected void onDestroy() {
        // The field can already be null after onError, hence the check before destroy.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private class InterstitialListener implements InterstitialAdListener {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Once the interstitial has been shown, its dismissal is where the screen moves on to
            // Rutul_Starting.
            startActivity(new Intent(Ad_Screen.this, Rutul_Starting.class));
            overridePendingTransition(R.anim.left_in_anim, R.anim.left_out_anim);
            finish();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Clearing the field makes the next slide take the fallback path.
            interstitialAd = null;
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
