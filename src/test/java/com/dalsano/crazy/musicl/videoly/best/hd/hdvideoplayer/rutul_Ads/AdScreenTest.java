/*
 * Checks Ad_Screen under Robolectric against an ad server object that is shared by the class and
 * started once. Before each test the server goes back to its default answer with no error status.
 * Picasso's provider is registered for image loads. launch waits until the app name is filled or
 * the screen is finishing, which covers both the data path and the no-data path. The tests cover
 * the listed apps and their market links, the slider leading to Rutul_Starting, the early exit
 * when there is no data or an error, and the exit dialog on back with its rating faces and No
 * button.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Splash.Rutul_Starting;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.stubs.AdServerStandIn;
import com.ncorti.slidetoact.SlideToActView;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {

    private static final String PKG = "com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer";
    /**
     * Static, so every test in the class shares one server, started in startServer and stopped in
     * stopServer.
     */
    private static AdServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServerStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Registers PicassoProvider under the authority built from the package name, which
        // Picasso's context setup uses for the images this screen loads.
        Robolectric.setupContentProvider(PicassoProvider.class, PKG + ".com.squareup.picasso");
        // Tests change the answer and the error status, so both are reset here to the default
        // answer and no error.
        server.answerFor(null);
        server.setErrorStatus(0);
    }

    private static Ad_Screen launch() throws InterruptedException {
        final Ad_Screen screen = Robolectric.buildActivity(Ad_Screen.class).setup().visible().get();
        final TextView name = screen.findViewById(R.id.tv_app_name);
        // Waiting for either outcome is needed because the no-data and error paths finish at once
        // and never fill the name.
        SplashScreenTest.waitFor(() -> name.length() > 0 || screen.isFinishing());
        return screen;
    }

    /**
     * Each call takes one intent off the started list, so calls must follow the clicks in order.
     */
    private static String opened(Ad_Screen screen) {
        return shadowOf(screen).getNextStartedActivity().getDataString();
    }

    @Test
    public void showsServerAppsAndOpensTheirStoreListings() throws Exception {
        Ad_Screen screen = launch();
        assertEquals("Photo Frames Studio", ((TextView) screen.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Downloads : 50,000+", ((TextView) screen.findViewById(R.id.tv_app_downloads)).getText().toString());
        final ImageView image = screen.findViewById(R.id.img);
        final RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Images arrive later through Picasso, so the wait covers the main image, two list rows
        // and the second row's icon.
        SplashScreenTest.waitFor(() -> image.getDrawable() != null && list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.img_single)).getDrawable() != null);
        View row = list.getChildAt(1);
        assertEquals("Flashlight Pro", ((TextView) row.findViewById(R.id.tv_app_name_single)).getText().toString());
        assertEquals("5,000+", ((TextView) row.findViewById(R.id.tv_app_downloads_single)).getText().toString());

        // The top ad and each row open a market URI built from that app's package id.
        screen.findViewById(R.id.top_app_ad).performClick();
        assertEquals("market://details?id=com.example.photoframes", opened(screen));
        row.performClick();
        assertEquals("market://details?id=com.example.flashlight", opened(screen));
    }

    @Test
    public void slideShowsInterstitialThenOpensRutulStarting() throws Exception {
        final Ad_Screen screen = launch();
        ((SlideToActView) screen.findViewById(R.id.btnStart)).completeSlider();
        SplashScreenTest.waitFor(screen::isFinishing);
        assertEquals(Rutul_Starting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noDataOrErrorStatusOpensRutulStartingAtOnce() throws Exception {
        // An unknown package gets no data, so the screen finishes during launch without showing
        // anything.
        server.answerFor("com.example.unknown");
        Ad_Screen screen = launch();
        assertTrue(screen.isFinishing());
        assertEquals(Rutul_Starting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // An error status takes the same path as no data.
        server.setErrorStatus(500);
        screen = launch();
        assertTrue(screen.isFinishing());
        assertEquals(Rutul_Starting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogOnFirstAndThirdPress() throws Exception {
        Ad_Screen screen = launch();
        // Trace over three presses: the first shows a dialog, the second adds none, the third
        // shows a second one. The activity stays open throughout.
        screen.onBackPressed();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        screen.onBackPressed();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        screen.onBackPressed();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void exitDialogRatingsAndNo() throws Exception {
        Ad_Screen screen = launch();
        // Clearing the list first lets opened see only the intent from the rating face.
        shadowOf(screen).clearNextStartedActivities();
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup faces = dialog.findViewById(R.id.smile_rating);
        // Face 4 opens the market listing for this app's own package, while face 1 below only
        // shows a toast.
        faces.getChildAt(4).performClick();
        assertEquals("market://details?id=" + PKG, opened(screen));
        faces.getChildAt(1).performClick();
        assertEquals("Thank you for given Review", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_no).performClick();
        // No closes the dialog without finishing the screen.
        assertFalse(dialog.isShowing());
    }
}
