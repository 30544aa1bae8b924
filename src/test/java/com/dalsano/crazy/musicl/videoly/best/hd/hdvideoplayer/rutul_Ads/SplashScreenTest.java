/*
 * Checks splash_screen under Robolectric against a server object shared by the class. Depending on
 * the server's answer, the splash opens Ad_Screen and stores 1 under "isAdEnable", or opens
 * Rutul_Starting and stores 0, or finishes without starting anything. waitFor is also used by
 * AdScreenTest. It advances the main looper in virtual time and sleeps in real time so that
 * replies from background threads get posted. The last test checks that the download report is
 * sent on the first launch within a test and not again.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Splash.Rutul_Starting;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.stubs.AdServerStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static final String PKG = "com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer";
    private static AdServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServerStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void answerAgain() {
        // The error test sets a status, so it is cleared after every test to keep other tests on
        // the normal answer.
        server.setErrorStatus(0);
    }

    // Idles the main looper in 50 ms steps (Picasso delivers after its own delay) until done.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are at most 200 rounds, which is 10 s of looper time and about 4 s of real sleep.
        // The real sleep lets network threads post their results, and the final assert fails if
        // the condition never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A null package gives the server's default answer, and failing makes the server fail the
     * request. Every path ends with the splash finishing, so waiting on that is safe for all
     * cases.
     */
    private static splash_screen launch(String answerFor, boolean failing) throws Exception {
        server.answerFor(answerFor);
        server.setFailing(failing);
        final splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        waitFor(splash::isFinishing);
        return splash;
    }

    /**
     * -1 is only the default here and means the flag was never stored.
     */
    private static int adEnable(splash_screen splash) {
        return splash.getSharedPreferences("splashScreen", Context.MODE_PRIVATE).getInt("isAdEnable", -1);
    }

    @Test
    public void yesOpensAdScreenAndStoresOne() throws Exception {
        // With the default answer, the ad ids from the response are also copied into AdSettings'
        // static fields.
        splash_screen splash = launch(null, false);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Ad_Screen.class.getName(), next.getComponent().getClassName());
        assertEquals(1, adEnable(splash));
        assertEquals("201000001", AdSettings.startAppAdId);
        assertEquals("f-native-1", AdSettings.fNativeAdId);
    }

    @Test
    public void noOpensRutulStartingAndStoresZero() throws Exception {
        // For this package the answer turns ads off, so the splash goes straight to
        // Rutul_Starting.
        splash_screen splash = launch("com.example.noads", false);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Rutul_Starting.class.getName(), next.getComponent().getClassName());
        assertEquals(0, adEnable(splash));
    }

    @Test
    public void errorStatusFailingServerOrUnknownPackageFinishesWithNothingStarted() throws Exception {
        // First, so that its launch also sends the download report, which gets the error too.
        server.setErrorStatus(500);
        splash_screen splash = launch(null, false);
        // The sleep and idle let the report request complete and its callback run before the
        // check, so a start from it would also be seen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        server.setErrorStatus(0);
        splash = launch(null, true);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // An unknown package starts nothing and stores nothing, so the flag reads -1.
        splash = launch("com.example.unknown", false);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(-1, adEnable(splash));
    }

    @Test
    public void downloadReportGoesOutOnFirstLaunchOnly() throws Exception {
        // The server counts reports per package across the whole class, so the test compares
        // against the count it started with.
        final int before = server.downloads(PKG);
        launch(null, false);
        waitFor(() -> server.downloads(PKG) == before + 1);
        launch(null, false);
        // The real-time pause gives any second report time to reach the server before the count is
        // checked.
        Thread.sleep(300);
        assertEquals(before + 1, server.downloads(PKG));
    }
}
