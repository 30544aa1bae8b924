/*
 * Full-screen player that plays one item from a video list passed in the intent, or the URI in the
 * intent's data, on a resizable SurfaceView. It implements PlayerControl so VideoMediaController
 * can read the position and duration and can start, pause, seek and rotate. When the surface is
 * created, initPlayer runs: it builds the controller once and prepares the MediaPlayer
 * synchronously, and onPrepared then starts playback. playNext and playPrevious move videoIndex
 * and reuse the player through reset. mediaPlayer becomes null whenever the player is released, so
 * every control method checks it first.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FileUriHelper;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.Rutul_ViewResizeSurface;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.MediaStoreHelper;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.VideoMediaController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Rutul_VideoPlayer extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, VideoMediaController.PlayerControl {
    private View container;
    VideoMediaController controller;
    /**
     * Set by onCompletion and cleared by start and onPrepared. isCompleted reports it to the
     * controller.
     */
    private boolean completed;
    private View loadingView;
    MediaPlayer mediaPlayer;
    Rutul_ViewResizeSurface surfaceView;
    private int videoHeight;
    private String videoPath;
    private String videoTitle;
    private Uri videoUri;
    private int videoWidth;
    /**
     * Index into videoList. When the screen is opened from a data URI, the list stays empty, so
     * next and previous do nothing.
     */
    private int videoIndex;
    private List<VideoItem> videoList = new ArrayList<>();

    private class PlayToggleClickListener implements View.OnClickListener {
        private PlayToggleClickListener() {
        }

        @Override
        public void onClick(View v) {
            // A tap anywhere in the container shows or hides the controller.
            Rutul_VideoPlayer.this.controller.toggle();
        }
    }

    private class SurfaceTouchListener implements View.OnTouchListener {
        private SurfaceTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e("@@v", "test");
            // Returning false leaves the touch unconsumed, so the container's click listener still
            // receives the tap.
            return false;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public int getBufferPercentage() {
        // Always 0: nothing about buffering is reported to the controller.
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller != null) {
            controller.showDefault();
        } else if (controller != null && controller.isShowing()) {
            controller.hide();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.rutul_video_player);
        // The "video_info" bundle carries a serializable "video_list" and the "video_index" of the
        // item to play.
        Bundle extras = getIntent().getBundleExtra("video_info");
        if (extras != null) {
            videoList = (List<VideoItem>) extras.getSerializable("video_list");
            videoIndex = extras.getInt("video_index");
            // The opened item is recorded before its path is checked, so an item with an empty
            // path is recorded too.
            MediaStoreHelper.onVideoOpened( this, videoList.get(videoIndex));
            videoPath = videoList.get(videoIndex).getPath();
            videoTitle = videoList.get(videoIndex).getTitle();
            if (videoPath == null || videoPath.isEmpty()) {
                // finish() does not end onCreate, so the views below are still looked up and the
                // surface callback is still added.
                finish();
            } else {
                videoUri = FileUriHelper.getUri( this, new File(this.videoPath));
            }
        } else {
            // Opened by URI: the title stays null and videoList stays empty.
            videoUri = getIntent().getData();
        }
        this.surfaceView = (Rutul_ViewResizeSurface) findViewById(R.id.videoSurface);
        this.container = findViewById(R.id.video_container);
        this.loadingView = findViewById(R.id.loading);
        // Playback starts only when the surface exists: surfaceCreated calls initPlayer.
        this.surfaceView.getHolder().addCallback(this);
        this.container.setOnClickListener(new PlayToggleClickListener());
        this.container.setOnTouchListener(new SurfaceTouchListener());
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    private void initPlayer() {
        this.surfaceView.getHolder().addCallback(this);
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        // The controller is built once, before the first data source is set, so it exists even when
        // setting the source fails; a failed source releases the player, so prepare() is skipped.
        if (this.controller == null)
            this.controller = new VideoMediaController.Builder(this, this).setTitle(this.videoTitle).setSurfaceView(this.surfaceView).setBrightnessEnabled(true).setVolumeEnabled(true).setSeekEnabled(true).build((FrameLayout) findViewById(R.id.videoSurfaceContainer));
        try {
            // The music stream, so the media volume keys control playback.
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // May throw any of the exceptions caught below. Each one releases the player, which
            // leaves mediaPlayer null.
            this.mediaPlayer.setDataSource(this, this.videoUri);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            releasePlayer();
        } catch (SecurityException e) {
            e.printStackTrace();
            releasePlayer();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releasePlayer();
        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer();
        }
        // mediaPlayer is null here only if setting the source failed above.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            try {
                // prepare() blocks this thread until the source is ready, and throws IOException
                // if it can't be read.
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void playNext() {
        // Does nothing on the last item: with 5 items and index 4, 4 + 1 < 5 is false.
        if (videoIndex + 1 < videoList.size()) {
            videoIndex++;
            playCurrent();
        }
    }

    public void playPrevious() {
        if (videoList.size() != 0) {
            if (videoIndex - 1 >= 0) {
                videoIndex--;
                playCurrent();
            } else {
                // At index 0 this replays the first item from the start instead of doing nothing.
                videoIndex = 0;
                playCurrent();
            }
        }
    }

    private void playCurrent() {
        // Each switch records the item again, as onCreate does for the first item.
        MediaStoreHelper.onVideoOpened( this, videoList.get(videoIndex));
        videoPath = videoList.get(videoIndex).getPath();
        videoTitle = videoList.get(videoIndex).getTitle();
        videoUri = FileUriHelper.getUri( this, new File(videoPath));
        // controller is assigned only in initPlayer, so it must have run before any switch.
        controller.setVideoTitle(videoTitle);
        // A null player means an earlier failure released it, so a new one is built and prepared
        // for the new URI.
        if (mediaPlayer == null)
            initPlayer();
        else {
            // reset returns the player to the idle state, which setDataSource needs on a player
            // that has already been used.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(this, videoUri);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable item leaves no idle player behind; next or previous builds a new one.
                releasePlayer();
            }
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        this.videoHeight = mp.getVideoHeight();
        this.videoWidth = mp.getVideoWidth();
        // Width and height are 0 until the size is known, or when there is no video track, and
        // resizing is skipped then.
        if (this.videoHeight > 0 && this.videoWidth > 0) {
            this.surfaceView.adjustSize(this.container.getWidth(), this.container.getHeight(), this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            // After rotation, the surface's current size is passed where onVideoSizeChanged passes
            // the video's size, so the surface's present aspect is fitted to the new screen size.
            this.surfaceView.adjustSize(getScreenWidth(this), getScreenHeight(this), this.surfaceView.getWidth(), this.surfaceView.getHeight());
        }
    }

    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            // release frees the native resources. Setting the field to null is what marks the
            // player as gone for every null check in this class.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public static int getScreenWidth(Context context) {
        // Sizes are in pixels for the current orientation.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaysMetrics);
        return displaysMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaysMetrics);
        return displaysMetrics.heightPixels;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.mediaPlayer == null) {
            initPlayer();
        } else {
            // Returning to a rebuilt surface moves the existing player onto it and starts it, even
            // if it was paused beforehand.
            this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            this.mediaPlayer.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With no controller, initPlayer never ran, so the player is released. Otherwise it is
        // only paused, keeping its position for surfaceCreated.
        if (controller == null) {
            this.releasePlayer();
        } else if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the source is ready.
        this.loadingView.setVisibility(View.GONE);
        this.surfaceView.setVisibility(View.VISIBLE);
        this.mediaPlayer.start();
        // Shows the controller with its play button and starts its progress loop, whose tick
        // from before playback found the player stopped.
        this.controller.showDefault();
        // Cleared so the controller does not treat the newly prepared item as finished.
        this.completed = false;
    }

    @Override
    public int getCurrentPosition() {
        return this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return this.mediaPlayer != null ? this.mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    @Override
    public boolean isCompleted() {
        return this.completed;
    }

    @Override
    public void pause() {
        // The isPlaying check keeps pause from being called when nothing is playing.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int pos) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void start() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
            // Clears the finished state, so starting again after the end is treated as normal
            // playback.
            this.completed = false;
        }
    }

    @Override
    public boolean isFullScreen() {
        // Full screen means the requested orientation is landscape. Unspecified or any other
        // value counts as not full screen.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void toggleFullScreen() {
        if (isFullScreen()) {
            // Switches between portrait and landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Any state other than landscape, including unspecified, switches to landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void release() {
        releasePlayer();
        // Frees the player before closing, so nothing keeps playing while the activity finishes.
        finish();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.completed = true;
        // Lets the controller return its display to the finished state, using the completed flag
        // set just above.
        this.controller.reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Back or any other close frees the player, not only the controller's back button.
        releasePlayer();
        super.onDestroy();
    }
}
