/*
 * Checks Rutul_Starting under Robolectric. start builds the activity and drains the started
 * intents, so each test sees only intents caused by its own clicks. The buttons lead to
 * Rutul_Second_TapToStart, to a view intent for the more-apps string, to privacy, and to a share
 * chooser that needs read storage access. Other tests check the permission request made on create,
 * the title fonts, the banner that depends on the network, and a back press that opens Ad_Screen
 * only when "isAdEnable" is 1 in the "splashScreen" preferences.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_Second_TapToStart;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.Ad_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_SETTINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Rutul_StartingTest {

    // Started with the permission request of onCreate taken off the list of started activities.
    private Rutul_Starting start() {
        Rutul_Starting activity = Robolectric.buildActivity(Rutul_Starting.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return activity;
    }

    private String startedClass(Rutul_Starting activity) {
        // Takes the next started intent, so the assertion fails with an exception if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startOpensTapToStart() {
        Rutul_Starting activity = start();
        activity.findViewById(R.id.start).performClick();
        assertEquals(Rutul_Second_TapToStart.class.getName(), startedClass(activity));
    }

    @Test
    public void moreOpensItsLinkAndPrivacyWithNothingToOpenItShowsToast() {
        Rutul_Starting activity = start();
        activity.findViewById(R.id.more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The view intent carries the R.string.moreApp value as its data.
        assertEquals(activity.getString(R.string.moreApp), more.getDataString());

        // With checkActivities on, starting an intent that no activity resolves throws. The
        // privacy click then falls back to the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.privacy).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesTheImageAndOffersItWithTheStoreLink() {
        Rutul_Starting activity = start();
        // With read access granted, share writes and sends the image instead of asking for
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the store listing address followed by the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The image is written as image.png in the external cache dir and sent as a file Uri, and
        // a non-empty length shows it was written.
        File image = new File(activity.getExternalCacheDir(), "image.png");
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(image.length() > 0);
    }

    @Test
    public void shareWithoutStorageAccessAsksForIt() {
        Rutul_Starting activity = start();
        activity.findViewById(R.id.share).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Share asks with request code 6 and only for read access, which keeps it apart from the
        // request with code 1 made on create.
        assertEquals(6, request.requestCode);
        assertEquals(Arrays.asList(READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void createAsksForMissingPermissionsAndSetsTheTitleFont() {
        Rutul_Starting activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // onCreate asks for write, read and write-settings in that order. With the default
        // network, the banner stays gone.
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, WRITE_SETTINGS),
                Arrays.asList(request.requestedPermissions));
        assertEquals(View.GONE, activity.findViewById(R.id.banner_layout).getVisibility());
        // Both toolbar titles must use the Sansation-Bold.ttf font, read from the legacy typeface
        // shadow's font description.
        for (int id : new int[]{R.id.toolbar_title, R.id.toolbar_title1}) {
            Typeface font = ((TextView) activity.findViewById(id)).getTypeface();
            ShadowLegacyTypeface shadow = Shadow.extract(font);
            assertEquals("Sansation-Bold.ttf", shadow.getFontDescription().getFamilyName());
        }
    }

    @Test
    public void withoutWifiOrMobileTheBannerShows() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity finds neither wifi nor mobile, and the banner is
        // made visible.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, start().findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void backOpensAdScreenOnlyWhenAdsAreEnabled() {
        // With no stored flag, back only finishes the activity.
        Rutul_Starting withoutAds = start();
        withoutAds.onBackPressed();
        assertTrue(withoutAds.isFinishing());
        assertNull(shadowOf(withoutAds).getNextStartedActivity());

        // commit writes the flag at once, before the next activity reads it. The value 1 is the
        // one the splash stores when ads are on.
        RuntimeEnvironment.getApplication().getSharedPreferences("splashScreen", Context.MODE_PRIVATE)
                .edit().putInt("isAdEnable", 1).commit();
        Rutul_Starting withAds = start();
        withAds.onBackPressed();
        assertEquals(Ad_Screen.class.getName(), startedClass(withAds));
        assertTrue(withAds.isFinishing());
    }
}
