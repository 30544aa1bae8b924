/*
 * Start screen that sets up a full-screen window and OneSignal push. When the stored isAdEnable
 * value is 0 it also starts the StartApp SDK, then wires four image buttons to start, more apps,
 * share and privacy actions. onCreate shows a banner layout when no Wi-Fi or mobile network is
 * active, and on API 23 and up it asks for storage and settings permissions. prefs is loaded in
 * onCreate and read again in onBackPressed. When isAdEnable is non-zero, back opens Ad_Screen and
 * finishes instead of closing normally.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Splash;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_Second_TapToStart;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.AdSettings;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.Ad_Screen;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.splash_screen;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Rutul_Starting extends AppCompatActivity {

    private ImageView startButton;

    private ImageView moreButton;

    Typeface titleFont;

    TextView toolbarTitle;

    TextView toolbarSubtitle;

    ImageView privacyButton;

    ImageView shareButton;

    /**
     * Assigned in onCreate before any button or back press can read it.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both must be set before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Shows pushes that arrive while the app is in front as notifications, and unsubscribes
        // the device when notifications are disabled.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        prefs = getSharedPreferences("splashScreen", Context.MODE_PRIVATE);

        // A missing key reads as 0, so a fresh install takes this branch and starts StartApp.
        if (prefs.getInt("isAdEnable", 0) == 0) {

            // A null or empty id from AdSettings falls back to the startAppID string resource.
            if (AdSettings.startAppAdId != null && AdSettings.startAppAdId.length() != 0)
            {
                StartAppSDK.init(this, AdSettings.startAppAdId, false);
            }

            else {

                StartAppSDK.init(this, getString(R.string.startAppID), false);
            }
        }


        setContentView(R.layout.rutul_starting);

        // The banner is shown only when isNetworkAvailable returns false, which includes having no
        // active network at all.
        if (!isNetworkAvailable(this)) {

            LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
            bannerLayout.setVisibility(View.VISIBLE);
        }

        // Runtime permission requests exist only from API 23, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }


        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarSubtitle = (TextView) findViewById(R.id.toolbar_title1);
        titleFont = Typeface.createFromAsset(getAssets(), "Sansation-Bold.ttf");
        toolbarTitle.setTypeface(titleFont);
        toolbarSubtitle.setTypeface(titleFont);
        privacyButton = (ImageView) findViewById(R.id.privacy);
        shareButton = (ImageView) findViewById(R.id.share);
        startButton = (ImageView) findViewById(R.id.start);
        moreButton = (ImageView) findViewById(R.id.more);
        startButton.setOnClickListener(new StartClickListener());
        moreButton.setOnClickListener(new MoreClickListener());
        shareButton.setOnClickListener(new ShareClickListener());
        privacyButton.setOnClickListener(new PrivacyClickListener());
    }

    /**
     * Collects whichever of the three permissions are not yet granted and requests them together
     * with request code 1. It returns true only when the list is empty, meaning all three were
     * already granted.
     */
    private boolean requestStoragePermissions() {

        int readStorage = ContextCompat.checkSelfPermission(Rutul_Starting.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStorage = ContextCompat.checkSelfPermission(Rutul_Starting.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int writeSettings = ContextCompat.checkSelfPermission(Rutul_Starting.this, Manifest.permission.WRITE_SETTINGS);
        boolean flag = false;
        List<String> permission = new ArrayList<String>();

        if (writeStorage != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readStorage != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writeSettings != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.WRITE_SETTINGS);
        if (permission.isEmpty()) {
            flag = true;
        } else {
            ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]), 1);
            flag = false;

        }

        return flag;
    }

    private void shareImage() {

        // Re-encodes the fsbackground drawable as image.png in the external cache directory,
        // overwriting the previous file on each share. It then sends that file plus a Play Store
        // link to this package through a chooser.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fsbackground);

        String sharePath = getExternalCacheDir() + "/image.png";

        File shareFile = new File(sharePath);

        try {

            OutputStream out = new FileOutputStream(shareFile);

            // The quality value has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
            startActivity(Intent.createChooser(shareIntent, "Share Image using"));
        }
        catch (Throwable e) {
            // Any failure, including file I/O, is rethrown unchecked rather than handled here.
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile data. A null active network, or
     * any other network type such as Ethernet, gives false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo info = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null)
        {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                return true;
            if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }
        return false;
    }

    private class StartClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Opens the next screen first and then asks StartApp to show an ad on top.
            Rutul_Starting.this.startActivity(new Intent(Rutul_Starting.this.getApplicationContext(), Rutul_Second_TapToStart.class));
            StartAppAd.showAd(Rutul_Starting.this);

        }

    }

    private class MoreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            try {
                // The URI comes from the moreApp string. When no app can handle it, the
                // ActivityNotFoundException is reported with a connectivity toast.
                Rutul_Starting.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Rutul_Starting.this.getString(R.string.moreApp))));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(Rutul_Starting.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
            }

        }

    }

    private class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Below API 23 storage access is fixed at install, so sharing starts at once.
            // Otherwise, if READ_EXTERNAL_STORAGE is missing it is requested with code 6, and
            // nothing is shared on this tap.
            if (Build.VERSION.SDK_INT < 23)
                shareImage();
            else {
               if (Rutul_Starting.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    shareImage();
                else if (Rutul_Starting.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    Rutul_Starting.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
            }

        }

    }

    private class PrivacyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            try {
                // Same pattern as the more-apps button, using the privacyPolicy string as the URI.
                Rutul_Starting.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Rutul_Starting.this.getString(R.string.privacyPolicy))));
            } catch (ActivityNotFoundException p) {
                Toast.makeText(Rutul_Starting.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
            }

        }

    }

    @Override
    public void onBackPressed() {

        // Uses the same default of 0 as onCreate, so with no stored value back behaves normally.
        if (prefs.getInt("isAdEnable", 0) == 0)
            super.onBackPressed();
        else {

            Intent intent = new Intent(this, Ad_Screen.class);
            startActivity(intent);
            // Finishing removes this screen, so leaving Ad_Screen does not return here.
            finish();

        }

    }

}
