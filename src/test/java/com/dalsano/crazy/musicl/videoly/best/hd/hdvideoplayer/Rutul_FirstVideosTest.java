/*
 * Robolectric tests for the main screen's two list tabs, plus static helpers that the player tests
 * reuse. The helpers write MP4 headers into a temporary folder and register it with
 * MediaStoreStandIn. They also launch Rutul_First with its background load held back, find a tab's
 * RecyclerView, tap rows and open a row's menu. launch keeps the started controller in the static
 * screen field, so other tests can read the intents the activity started. The tests check folder
 * names and counts, and each video row's title, duration and resolution text.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments.FoldersFragment;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments.VideosFragment;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.stubs.MediaStoreStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Rutul_FirstVideosTest {
    /**
     * Fresh directory for each test, deleted afterwards, that holds the written videos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /** The main screen that launch started. */
    public static ActivityController<Rutul_First> screen;

    /** An MP4 header of the given length in seconds, 640x360, at root/folder/name. */
    public static File video(File root, String folder, String name, int seconds) throws IOException {
        File dir = new File(root, folder);
        dir.mkdirs();
        File file = new File(dir, name);
        MediaStoreStandIn.writeMp4(file, seconds * 1000L, 640, 360);
        return file;
    }

    /**
     * Fills the media store from root (none when null) and starts the main screen. Its load is held
     * until the tabs are built, as on a first launch over a large library.
     */
    public static Rutul_First launch(File root) {
        if (root != null) MediaStoreStandIn.register(root);
        // The statics outlive a test.
        Rutul_First.folders = new ArrayList<>();
        Rutul_First.videos = new ArrayList<>();
        PausedExecutorService tasks = new PausedExecutorService();
        // AsyncTask work goes to an executor that runs nothing until runAll, so the activity's
        // setup completes before its load does.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        screen = Robolectric.buildActivity(Rutul_First.class).setup();
        // Runs main-thread work posted during setup, so the tabs exist before the load finishes.
        shadowOf(getMainLooper()).idle();
        tasks.runAll();
        // Runs what the finished load posted back to the main thread, so the tabs receive their
        // data.
        shadowOf(getMainLooper()).idle();
        return screen.get();
    }

    /** The list with that id in the tab's view. */
    public static RecyclerView list(Rutul_First activity, Class<?> tab, int id) {
        // Returns the list from the first matching fragment that has a view, or null if none
        // matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return (RecyclerView) f.getView().findViewById(id);
        }
        return null;
    }

    /** A single tap on the list's row, past the double-tap wait. */
    public static void tap(RecyclerView list, int position) {
        // getChildAt counts attached rows, so it matches the adapter position only while the list
        // is unscrolled.
        View row = list.getChildAt(position);
        // Down and up share one timestamp, so the press counts as a tap, not a long press.
        long t = SystemClock.uptimeMillis();
        // One pixel inside the row's top-left corner, in the list's coordinates.
        float x = row.getX() + 1, y = row.getY() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // A single tap is reported only after the double-tap timeout passes with no second tap, so
        // the clock moves a full second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks item index (0 Details, 1 Delete) of the row's menu and returns the dialog it opens. */
    public static Dialog menu(View row, int index) {
        row.findViewById(R.id.img_menu).performClick();
        // Latest popup shown anywhere in the app, so the row's menu must be the most recent one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, index, 0);
        return ShadowDialog.getLatestDialog();
    }

    public static String titles(List<VideoItem> videos) {
        String titles = "";
        // Concatenates with no separator: titles a and b give "ab".
        for (VideoItem video : videos) titles += video.getTitle();
        return titles;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTheLoadedFoldersSortedAndEveryVideo() throws Exception {
        // 65 s and 3725 s cover both duration formats, "01:05" and "1:02:05".
        video(tmp.getRoot(), "Movies", "a.mp4", 65);
        video(tmp.getRoot(), "Movies", "c.mp4", 3725);
        video(tmp.getRoot(), "Camera", "b.mp4", 1);
        Rutul_First activity = launch(tmp.getRoot());

        RecyclerView folders = list(activity, FoldersFragment.class, R.id.rv_folders);
        // Camera is expected first although Movies was written first.
        assertEquals(2, folders.getChildCount());
        assertEquals("Camera", text(folders.getChildAt(0), R.id.tv_folder_name));
        assertEquals("1 Files", text(folders.getChildAt(0), R.id.tv_total_videos));
        assertEquals("Movies", text(folders.getChildAt(1), R.id.tv_folder_name));
        assertEquals("2 Files", text(folders.getChildAt(1), R.id.tv_total_videos));

        RecyclerView videos = list(activity, VideosFragment.class, R.id.rv_videos);
        // Three rows over two folders: this tab lists every video, in title order.
        assertEquals(3, videos.getChildCount());
        // Titles are expected without ".mp4", and 640x360 comes from the headers that video
        // writes.
        String[] rows = {"a 01:05 640x360", "b 00:01 640x360", "c 1:02:05 640x360"};
        for (int i = 0; i < 3; i++) {
            View row = videos.getChildAt(i);
            assertEquals(rows[i], text(row, R.id.tv_title) + " " + text(row, R.id.tv_duration) + " " + text(row, R.id.tv_resolution));
        }
    }

    @Test
    public void withNoMediaStoreTheTabsStayEmpty() {
        // A null root registers nothing, so both tabs are expected to show no rows.
        Rutul_First activity = launch(null);
        assertEquals(0, list(activity, FoldersFragment.class, R.id.rv_folders).getChildCount());
        assertEquals(0, list(activity, VideosFragment.class, R.id.rv_videos).getChildCount());
    }
}
