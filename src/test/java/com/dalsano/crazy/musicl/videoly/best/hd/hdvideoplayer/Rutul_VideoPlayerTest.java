/*
 * Robolectric tests for Rutul_VideoPlayer and its VideoMediaController. They cover starting from a
 * list bundle, an ACTION_VIEW Uri or a tapped row, next and previous, play and pause, lock,
 * fullscreen, the seek bar, swipe gestures, auto-hide and release on exit. start registers the
 * temporary folder with MediaStoreStandIn and resumes the activity without making it visible. It
 * then calls each surface callback's surfaceCreated by hand so the player can attach. Time moves
 * only through idle, which advances the paused main looper, and each expected position or clock
 * text follows from those advances. Each video file is a 360 s header, which fixes the "06:00"
 * totals.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments.VideosFragment;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.MediaStoreHelper;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.VideoMediaController;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.stubs.MediaStoreStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Rutul_VideoPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * video(n) numbers ids and titles from n, so index n - 1 holds video n.
     */
    private final ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * Kept so backReleasesAndCloses can drive pause, stop and destroy.
     */
    private ActivityController<Rutul_VideoPlayer> screen;
    private Rutul_VideoPlayer player;
    /**
     * Reassigned by assertShownPlays when the controller on screen changes.
     */
    private VideoMediaController c;

    /** A 360 s MP4 header in the registered folder. */
    private Uri video(int n) throws Exception {
        File f = Rutul_FirstVideosTest.video(tmp.getRoot(), "Movies", "v" + n + ".mp4", 360);
        // Id and title both come from n, so "Video 2" has id 2 and sits at index 1.
        videos.add(new VideoItem(n, "Video " + n, f.getName(), f.getPath(), "", "video/mp4", "", "", ""));
        return Uri.fromFile(f);
    }

    private DataSource source(int n) {
        // Expected data source for video n, compared with what the player's shadow recorded.
        return DataSource.toDataSource(ctx, Uri.fromFile(new File(videos.get(n - 1).getPath())));
    }

    private void start(Intent intent) {
        // Registered before the activity starts, so its queries see the files.
        MediaStoreStandIn.register(tmp.getRoot());
        // Not made visible: no window frames run, so the clock moves only where a test moves it.
        screen = Robolectric.buildActivity(Rutul_VideoPlayer.class, intent).create().start().resume();
        player = screen.get();
        // Robolectric's SurfaceView never creates a real surface, so its callbacks are invoked
        // here.
        ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(player.surfaceView).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks does not disturb the
        // loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(h.getCallbacks())) cb.surfaceCreated(h);
        idle(0);
        // Read only after the surface callbacks and the posted work have run.
        c = player.controller;
    }

    /** The list with its second item picked, as the list tabs hand it to the player. */
    private void startAtSecond() {
        Bundle b = new Bundle();
        b.putSerializable("video_list", videos);
        // Index 1 picks Video 2, which has a video both before and after it.
        b.putInt("video_index", 1);
        start(new Intent(ctx, Rutul_VideoPlayer.class).putExtra("video_info", b));
    }

    private void startOne() throws Exception {
        // No bundle: the player gets a lone Uri, with no list to step through.
        start(new Intent(Intent.ACTION_VIEW, video(1)));
    }

    private void idle(long ms) {
        // Moves the looper clock by ms and runs every task that falls due; 0 runs only tasks
        // already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        c.findViewById(id).performClick();
        idle(0);
    }

    private String text(int id) {
        return ((TextView) c.findViewById(id)).getText().toString();
    }

    private void assertPlays(int n, String title) {
        assertEquals(source(n), shadowOf(player.mediaPlayer).getDataSource());
        assertEquals(title, text(R.id.top_title));
        assertTrue(player.isPlaying());
    }

    /** Down, two moves (two scroll steps) and up on the controller. */
    private void swipe(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Down at the start, MOVE to the midpoint and then to the end, then UP at the end.
        float[][] points = {{x0, y0}, {(x0 + x1) / 2, (y0 + y1) / 2}, {x1, y1}, {x1, y1}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Every event shares one timestamp, so no time passes between them; idle(0) only
            // flushes posted work.
            c.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], points[i][0], points[i][1], 0));
            idle(0);
        }
    }

    @Test
    public void playsFromListWithNextAndPrevious() throws Exception {
        video(1);
        video(2);
        video(3);
        startAtSecond();
        assertPlays(2, "Video 2");
        // Total time of the 360 s header.
        assertEquals("06:00", text(R.id.bottom_time));
        // Opening the video put it at the top of the recent list.
        assertEquals("Video 2", MediaStoreHelper.getVideos(ctx).get(0).getTitle());
        click(R.id.bottom_next);
        assertPlays(3, "Video 3");
        // Two seconds of playback, so the next press on the last item can be checked against
        // position 2000.
        idle(2000);
        // There is no item after the last one, so video 3 stays and keeps its position.
        click(R.id.bottom_next);
        assertPlays(3, "Video 3");
        assertEquals(2000, player.getCurrentPosition());
        // Three presses from video 3, the last one after 2 s of playback, are expected to end on
        // video 1 at its start.
        click(R.id.bottom_previous);
        click(R.id.bottom_previous);
        idle(2000);
        click(R.id.bottom_previous);
        assertPlays(1, "Video 1");
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void playsTheTappedVideoAndItsClockRuns() throws Exception {
        Rutul_FirstVideosTest.video(tmp.getRoot(), "Camera", "clip01.mp4", 12);
        Rutul_FirstVideosTest.video(tmp.getRoot(), "Movies", "Holiday Trip.mp4", 95);
        // Row 0 is expected to be Holiday Trip, since its capital H sorts before the lowercase c
        // of clip01.
        RecyclerView list = Rutul_FirstVideosTest.list(Rutul_FirstVideosTest.launch(tmp.getRoot()), VideosFragment.class, R.id.rv_videos);
        Rutul_FirstVideosTest.tap(list, 0);
        // Replays the intent that the tap started into a fresh player.
        start(shadowOf(Rutul_FirstVideosTest.screen.get()).getNextStartedActivity());
        assertEquals("Holiday Trip", text(R.id.top_title));
        // 95 s shows as "01:35".
        assertEquals("01:35", text(R.id.bottom_time));
        assertTrue(player.isPlaying());
        idle(3000);
        assertEquals("00:03", text(R.id.bottom_time_current));
        // The seek bar uses a 0 to 1000 scale: 3000 of 95000 ms is 31.6, truncated to 31.
        assertEquals(31, ((SeekBar) c.findViewById(R.id.bottom_seekbar)).getProgress());
    }

    @Test
    public void playsSingleViewUri() throws Exception {
        startOne();
        // A bare Uri gives no title text.
        assertPlays(1, "");
    }

    @Test
    public void notAnMp4DoesNotPlay() throws Exception {
        File broken = tmp.newFile("broken.mp4");
        Files.write(broken.toPath(), "not a video".getBytes());
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(broken)));
        // Released, so no prepare() runs on an idle player.
        assertNull(player.mediaPlayer);
        assertFalse(player.isPlaying());
        // No duration was read, so the total shows zero.
        assertEquals("00:00", text(R.id.bottom_time));
    }

    /** The one controller on screen shows the playing video's title and the pause icon. */
    private void assertShownPlays(int n) {
        // Counts the controllers attached to the container, and a second one fails the assertNull.
        ViewGroup anchor = player.findViewById(R.id.videoSurfaceContainer);
        c = null;
        for (int i = 0; i < anchor.getChildCount(); i++) {
            if (anchor.getChildAt(i) instanceof VideoMediaController) {
                assertNull(c);
                c = (VideoMediaController) anchor.getChildAt(i);
            }
        }
        assertPlays(n, "Video " + n);
        // The icon is compared by the resource it was created from; the pause icon means playback
        // runs.
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) c.findViewById(R.id.bottom_pause)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextAndPreviousPastAnUnreadableItemShowTheOneController() throws Exception {
        video(1);
        File broken = tmp.newFile("broken.mp4");
        // Empty file at index 1, between two readable videos, so startAtSecond starts on it.
        videos.add(new VideoItem(2, "broken", broken.getName(), broken.getPath(), "", "video/mp4", "", "", ""));
        video(3);
        startAtSecond();
        // Next from the unreadable item moves on to video 3.
        click(R.id.bottom_next);
        assertShownPlays(3);
        // Previous from video 3 lands on the unreadable item, whose player is expected to be
        // released.
        click(R.id.bottom_previous);
        assertNull(player.mediaPlayer);
        // Previous once more reaches video 1, with still only one controller shown.
        click(R.id.bottom_previous);
        assertShownPlays(1);
    }

    @Test
    public void playPauseSwapsIcon() throws Exception {
        startOne();
        click(R.id.bottom_pause);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) c.findViewById(R.id.bottom_pause)).getDrawable()).getCreatedFromResId());
        click(R.id.bottom_pause);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) c.findViewById(R.id.bottom_pause)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lockHidesControlsAndBlocksGestures() throws Exception {
        startOne();
        // Locked: every bottom control except the lock itself turns invisible.
        click(R.id.bottom_lock);
        for (int id : new int[]{R.id.bottom_pause, R.id.bottom_next, R.id.bottom_previous, R.id.bottom_fullscreen, R.id.bottom_seekbar, R.id.bottom_time, R.id.bottom_time_current}) {
            assertEquals(View.INVISIBLE, c.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, c.findViewById(R.id.bottom_lock).getVisibility());
        // A 200 px horizontal swipe, which seeks 2000 ms when unlocked, leaves the position at 0.
        swipe(50, 200, 250, 200);
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void fullscreenSwitchesOrientation() throws Exception {
        startOne();
        click(R.id.bottom_fullscreen);
        // 0 is SCREEN_ORIENTATION_LANDSCAPE and 1 is SCREEN_ORIENTATION_PORTRAIT.
        assertEquals(0, player.getRequestedOrientation());
        click(R.id.bottom_fullscreen);
        assertEquals(1, player.getRequestedOrientation());
    }

    @Test
    public void seekBarSeeks() throws Exception {
        startOne();
        SeekBar bar = c.findViewById(R.id.bottom_seekbar);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        // Starting a drag pauses playback.
        l.onStartTrackingTouch(bar);
        assertFalse(player.isPlaying());
        // 250 of 1000 on a 360000 ms video gives 90000 ms, shown as "01:30".
        l.onProgressChanged(bar, 250, true);
        idle(0);
        assertEquals(90000, player.getCurrentPosition());
        assertEquals("01:30", text(R.id.bottom_time_current));
        l.onStopTrackingTouch(bar);
        assertTrue(player.isPlaying());
    }

    @Test
    public void horizontalSwipeSeeksEachStepAndResumes() throws Exception {
        startOne();
        // A swipe to the right with two scroll steps is expected to leave the position at 2000 ms
        // and playback running.
        swipe(50, 200, 250, 200);
        assertEquals(2000, player.getCurrentPosition());
        assertTrue(player.isPlaying());
        // The reverse swipe seeks back by the same amount, to 0.
        swipe(250, 200, 50, 200);
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void verticalSwipeSetsVolumeOnRightAndBrightnessOnLeft() throws Exception {
        startOne();
        AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        float brightness = player.getWindow().getAttributes().screenBrightness;
        // x 270 counts as the right half, so an upward swipe raises the volume and leaves
        // brightness alone.
        swipe(270, 350, 270, 250);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        assertEquals(brightness, player.getWindow().getAttributes().screenBrightness, 0f);
        volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // x 50 is in the left half, so the same upward swipe changes only brightness.
        swipe(50, 350, 50, 250);
        // Two steps of one swipe up by 100 px add 100 px's share once, from the swipe's start.
        float expected = Math.max(brightness, 0.01f) + 100f / Rutul_VideoPlayer.getScreenHeight(player) / 15;
        // The 1e-4 tolerance allows for float rounding in the division.
        assertEquals(expected, player.getWindow().getAttributes().screenBrightness, 1e-4f);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void controllerHidesAfterSixSecondsAndTapsToggleIt() throws Exception {
        startOne();
        View anchor = player.findViewById(R.id.videoSurfaceContainer);
        assertSame(anchor, c.getParent());
        // Just short of six seconds the controller still shows; 10 ms later it hides and detaches.
        idle(5990);
        assertTrue(c.isShowing());
        idle(10);
        assertFalse(c.isShowing());
        assertNull(c.getParent());
        // A tap on the video area shows the controller again.
        player.findViewById(R.id.video_container).performClick();
        idle(2000);
        assertSame(anchor, c.getParent());
        // The progress loop keeps the time current while shown.
        assertEquals("00:08", text(R.id.bottom_time_current));
        // A second tap while the controller shows hides it.
        player.findViewById(R.id.video_container).performClick();
        idle(100);
        assertFalse(c.isShowing());
    }

    @Test
    public void backReleasesAndCloses() throws Exception {
        startOne();
        // The back arrow releases the player and finishes the activity.
        click(R.id.top_back);
        assertNull(player.mediaPlayer);
        assertTrue(player.isFinishing());
        // A second run in which system back, then teardown, also ends with the player released.
        startOne();
        player.onBackPressed();
        screen.pause().stop().destroy();
        assertNull(player.mediaPlayer);
    }

    @Test
    public void surfaceFitsVideoAspect() throws Exception {
        startOne();
        // The video is wider than the container's shape: width 320, height 320 * 1080 / 1920 =
        // 180.
        player.surfaceView.adjustSize(320, 470, 1920, 1080);
        assertEquals(320, player.surfaceView.getLayoutParams().width);
        assertEquals(180, player.surfaceView.getLayoutParams().height);
        // Portrait video: height 470, width 470 * 1080 / 1920 = 264.375, truncated to 264.
        player.surfaceView.adjustSize(320, 470, 1080, 1920);
        assertEquals(264, player.surfaceView.getLayoutParams().width);
        assertEquals(470, player.surfaceView.getLayoutParams().height);
    }
}
