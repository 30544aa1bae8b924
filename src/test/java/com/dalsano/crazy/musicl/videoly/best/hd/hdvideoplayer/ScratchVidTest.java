package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.stubs.MediaStoreStandIn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchVidTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    @Test
    public void destroyedBeforeLoad() throws Exception {
        Rutul_FirstVideosTest.video(tmp.getRoot(), "M", "a.mp4", 3);
        MediaStoreStandIn.register(tmp.getRoot());
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ActivityController<Rutul_First> c = Robolectric.buildActivity(Rutul_First.class).setup();
        shadowOf(getMainLooper()).idle();
        c.pause().stop().destroy();
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
    }
    @Test
    public void recreatedBeforeLoad() throws Exception {
        Rutul_FirstVideosTest.video(tmp.getRoot(), "M", "a.mp4", 3);
        MediaStoreStandIn.register(tmp.getRoot());
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ActivityController<Rutul_First> c = Robolectric.buildActivity(Rutul_First.class).setup();
        shadowOf(getMainLooper()).idle();
        c.recreate();
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
    }
}
