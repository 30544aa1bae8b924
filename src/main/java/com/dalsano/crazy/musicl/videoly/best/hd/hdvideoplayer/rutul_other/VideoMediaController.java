/*
 * Builds and runs an on-screen playback control bar for the hosting player activity. A builder
 * collects options, icons and the playback interface. The constructor sets brightness mode to
 * manual, copies the system brightness into the window, inflates the layout into the anchor and
 * shows it. A weakly referencing handler handles two message codes: 1 hides the bar, and 2
 * refreshes the seek bar and time labels, rescheduling itself while playing. Touches go to a
 * GestureDetector built with a listener that receives this controller, and the
 * ControllerGestureListener methods here toggle visibility, step the position by one second, or
 * change brightness and volume relative to the values taken at the start of a drag.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_VideoPlayer;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Formatter;
import java.util.Locale;

/**
 * A FrameLayout, so it can be added straight into the anchor ViewGroup; it also implements the
 * gesture callbacks itself.
 */
@SuppressLint("ViewConstructor")
public class VideoMediaController extends FrameLayout implements ControllerGestureListener {

    /**
     * True while the bar counts as visible. It is set in show and by ShowAnimationCallback.onShow,
     * and cleared in hide; the progress loop only reschedules while it is true.
     */
    private boolean showing;

    /**
     * Copied from the Builder; they decide whether seek gestures and left or right drags have any
     * effect.
     */
    private boolean volumeEnabled, seekEnabled, brightnessEnabled;
    private int backIcon, pauseIcon, playIcon, smallScreenIcon, largeScreenIcon, unlockIcon, nextIcon, previousIcon, lockIcon;
    private SurfaceView surfaceView;
    private View.OnClickListener backListener = new BackClickListener();
    /**
     * -1 means no brightness drag is in progress. The first adjustBrightness call of a drag
     * captures the real value, and ACTION_UP resets it to -1.
     */
    private float startBrightness = -1;
    /**
     * Same -1 convention for volume. maxVolume is only read from the AudioManager when volume
     * gestures are enabled.
     */
    private int startVolume = -1, maxVolume;
    private View.OnClickListener fullscreenListener = new FullscreenClickListener();
    private Rutul_VideoPlayer player;
    private String videoTitle;
    private PlayerControl control;
    private View rootView;
    private TextView titleView;
    private SeekBar seekBar;
    /**
     * Message 1 hides the controller and message 2 runs one progress refresh; see
     * ControllerHandler.
     */
    private Handler handler = new ControllerHandler(this);
    private ImageView fullscreenButton;
    private TextView durationText;
    private TextView volumeBrightnessText;
    private TextView currentTimeText;
    private ProgressBar centerProgress;
    private View centerLayout;
    private View bottomLayout;
    private View topLayout;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private ImageView pauseButton;
    private ImageView backButton;
    private ViewGroup anchorView;
    private AudioManager audioManager;
    /**
     * True while the user drags the seek bar. updateProgress then returns 0 without touching the
     * views, and the message-2 loop stops rescheduling.
     */
    private boolean seeking;
    private GestureDetector gestureDetector;
    /**
     * Set when a fling seek pauses playback, so that the next ACTION_UP in onTouchEvent restarts
     * it.
     */
    private boolean gestureSeek = false;
    private ImageView lockButton;
    private boolean locked;
    private View.OnClickListener lockListener = new LockClickListener();
    private View.OnClickListener nextListener = new NextClickListener();
    private View.OnClickListener pauseListener = new PlayPauseClickListener();
    private View.OnClickListener previousListener = new PreviousClickListener();
    private ImageView nextButton;
    private ImageView previousButton;

    /**
     * The activity in the builder must be a Rutul_VideoPlayer, because it is cast here and a
     * ClassCastException follows otherwise.
     */
    public VideoMediaController(Builder builder) {
        super(builder.activity);

        player = (Rutul_VideoPlayer) builder.activity;

        control = builder.control;

        videoTitle = builder.title;

        seekEnabled = builder.seekEnabled;

        volumeEnabled = builder.volumeEnabled;

        brightnessEnabled = builder.brightnessEnabled;

        backIcon = builder.backIcon;

        pauseIcon = builder.pauseIcon;

        playIcon = builder.playIcon;

        largeScreenIcon = builder.largeScreenIcon;

        smallScreenIcon = builder.smallScreenIcon;

        unlockIcon = builder.unlockIcon;

        lockIcon = builder.lockIcon;

        nextIcon = builder.nextIcon;

        previousIcon = builder.previousIcon;

        surfaceView = builder.surfaceView;

        // Switches the system brightness mode to manual before the current system brightness is
        // read below.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        try {
            WindowManager.LayoutParams layoutParams = player.getWindow().getAttributes();
            // System brightness runs 0–255 while window brightness runs 0–1, so a system value of
            // 128 becomes about 0.502.
            layoutParams.screenBrightness = Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0F;
            player.getWindow().setAttributes(layoutParams);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Must come before showDefault: it inflates the views, gesture detector and audio manager
        // that showDefault and the touch handling rely on.
        setAnchorView(builder.anchorView);

        showDefault();
    }

    /**
     * Create the view that holds the widgets that control playback.
     * Derived classes can override this to create their own.
     *
     * @return The controller view.
     */
    public View createView() {

        // Inflated without a parent; setAnchorView then adds the result to this FrameLayout with
        // its own layout params.
        rootView = ((LayoutInflater) player.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rutul_media_controller, null);

        initViews();

        return rootView;
    }

    /**
     * Looks up each child by id, wires the click, touch and seek listeners, and prepares the
     * formatter that formatTime reuses.
     */
    private void initViews() {

        topLayout = rootView.findViewById(R.id.layout_top);

        backButton = rootView.findViewById(R.id.top_back);

        backButton.setImageResource(backIcon);

        if (backButton != null) {
            backButton.requestFocus();
            backButton.setOnClickListener(backListener);
        }

        titleView = rootView.findViewById(R.id.top_title);
        titleView.setText(videoTitle);

        mainLayout = rootView.findViewById(R.id.rvmain);

        // Touches on the main area toggle the bar through ViewTouchListener.
        mainLayout.setOnTouchListener(new ViewTouchListener());

        centerLayout = rootView.findViewById(R.id.layout_center);
        // The centre overlay stays hidden until a volume or brightness drag shows it; ACTION_UP
        // hides it again.
        centerLayout.setVisibility(GONE);
        volumeBrightnessText = rootView.findViewById(R.id.tv_volume_brightness);
        centerProgress = rootView.findViewById(R.id.progress_center);

        bottomLayout = rootView.findViewById(R.id.layout_bottom);

        pauseButton = rootView.findViewById(R.id.bottom_pause);
        lockButton = rootView.findViewById(R.id.bottom_lock);
        nextButton = rootView.findViewById(R.id.bottom_next);
        previousButton = rootView.findViewById(R.id.bottom_previous);
        fullscreenButton = rootView.findViewById(R.id.bottom_fullscreen);
        seekBar = rootView.findViewById(R.id.bottom_seekbar);

        if (pauseButton != null) {
            pauseButton.setOnClickListener(pauseListener);
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(nextListener);
        }

        if (previousButton != null) {
            previousButton.setOnClickListener(previousListener);
        }

        if (lockButton != null) {
            lockButton.setOnClickListener(lockListener);
        }

        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(fullscreenListener);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBarListener());

        durationText = rootView.findViewById(R.id.bottom_time);
        currentTimeText = rootView.findViewById(R.id.bottom_time_current);

        formatBuilder = new StringBuilder();
        // The formatter appends into formatBuilder, so formatTime must clear the builder before
        // each use.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

    }

    /**
     * Show the controller on screen and hide it again after the given timeout.
     *
     * @param timeout The number of milliseconds to show the control, or 0 to schedule no hide
     */
    public void show(int timeout) {

        // Attaching only happens when not already showing; updating the buttons and restarting the
        // progress loop happen on every call.
        if (!showing && anchorView != null) {

            updateProgress();

            if (pauseButton != null) {
                pauseButton.requestFocus();
            }

            // Removing first means addView never receives a view that is already a child of the
            // anchor.
            anchorView.removeView(this);

            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            anchorView.addView(this, tlp);

            showing = true;
        }
        updatePlayPauseButton();
        updateFullscreenButton();

        // Starts or continues the message-2 progress loop.
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        // With a timeout of 0, any hide already scheduled is left in place. Otherwise it is
        // replaced, so only the newest timer fires.
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 6 seconds of inactivity.
     */
    public void showDefault() {

        if (!showing && anchorView != null) {

            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Adds itself only while the anchor holds exactly two children. For example, two
            // children before the first call and three after it, so later calls skip the add.
            if (anchorView.getChildCount() == 2) {
                anchorView.addView(this, tlp);
            }

            final ShowAnimationCallback callback = new ShowAnimationCallback();
            // showing is not set here; ShowAnimationCallback.onShow sets it.
            ViewAnimator.animate(topLayout).withCallback(callback);

        }
        updateProgress();

        if (pauseButton != null) {
            pauseButton.requestFocus();
        }

        Message msg = handler.obtainMessage(1);
        // Dropping the pending hide first makes every call restart a full 6000 ms countdown.
        handler.removeMessages(1);
        handler.sendMessageDelayed(msg, 6000);
        updatePlayPauseButton();

        handler.sendEmptyMessage(2);
    }

    /**
     * Rewinds to the start: seek bar at 0, play icon shown, position 0.
     */
    public void reset() {
        seekBar.setProgress(0);
        pauseButton.setImageResource(playIcon);
        control.seekTo(0);
    }

    public void toggle() {
        // When visible, the hide is scheduled 100 ms out and replaces any pending hide, rather
        // than hiding at once. Otherwise the bar is shown with the 6 s timeout.
        if (isShowing()) {
            Message msg = handler.obtainMessage(1);
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, 100);
        } else {
            showDefault();
        }
    }

    public void setVideoTitle(String title) {
        this.videoTitle = title;
        titleView.setText(title);
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isLocked() {
        return locked;
    }

    public void hide() {
        if (anchorView != null) {
            // removeView raises IllegalArgumentException in that case, which is logged. If it
            // throws, message 2 is not removed here, but showing is still cleared below.
            try {
                anchorView.removeView(this);
                handler.removeMessages(2);
            } catch (IllegalArgumentException e) {
                Log.w("MediaController", "already removed");
            }

            showing = false;
        }
    }

    /**
     * Converts milliseconds into "H:MM:SS" when there is at least one hour, else "MM:SS". For
     * example, 3725000 ms gives 3725 s and "1:02:05", while 65000 ms gives "01:05".
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Refreshes the seek bar and time labels and returns the position in ms. It returns 0 with no
     * control or during a user drag, so the thumb under the user's finger is not overwritten.
     */
    private int updateProgress() {
        if (control == null || seeking) {
            return 0;
        }
        int position = control.getCurrentPosition();
        int duration = control.getDuration();

        if (seekBar != null) {

            if (duration > 0) {
                // Progress is per-mille of the duration: 30000 of 120000 ms gives 250. The 1000L
                // keeps the product in long, since positions above about 2,147,483 ms would
                // overflow an int.
                seekBar.setProgress((int) ((1000L * position) / duration));
            }

            // Multiplying the buffer percentage by 10 puts it on the same 0–1000 scale as the
            // progress.
            seekBar.setSecondaryProgress(control.getBufferPercentage() * 10);
        }

        if (durationText != null) {
            durationText.setText(formatTime(duration));
        }

        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(position));
            // Once playback is complete, the current-time label shows the full duration.
            if (control.isCompleted()) {
                currentTimeText.setText(formatTime(duration));
            }
        }

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP ends a gesture. The start values are cleared so the next drag reads them
        // afresh, the overlay is hidden, and playback resumes if a fling seek paused it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            startVolume = -1;
            startBrightness = -1;
            centerLayout.setVisibility(GONE);
            if (gestureSeek) {
                gestureSeek = false;
                control.start();
                updatePlayPauseButton();
            }
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    public void updatePlayPauseButton() {
        if (rootView == null || pauseButton == null || control == null) {
            return;
        }

        // The button shows the action it will take: the pause icon while playing, the play icon
        // otherwise.
        if (control.isPlaying()) {
            pauseButton.setImageResource(pauseIcon);
        } else {
            pauseButton.setImageResource(playIcon);
        }
    }

    public void updateFullscreenButton() {
        if (rootView == null || fullscreenButton == null || control == null) {
            return;
        }

        // The small-screen icon is shown while in fullscreen, the large-screen icon otherwise.
        if (control.isFullScreen()) {
            fullscreenButton.setImageResource(smallScreenIcon);
        } else {
            fullscreenButton.setImageResource(largeScreenIcon);
        }
    }

    private void toggleLock() {

        if (rootView == null || control == null) {
            return;
        }

        // Flips locked; applyLockState then updates the views to match.
        if (locked) {
            locked = false;
            applyLockState(false);
        } else {
            locked = true;
            applyLockState(true);
        }
    }

    /**
     * When locked, every bottom control except the lock button becomes INVISIBLE (keeping its
     * layout space) and the bar background turns transparent; unlocking reverses this.
     */
    private void applyLockState(boolean isLocked) {
        bottomLayout.setBackgroundColor(getResources().getColor(isLocked ? R.color.colorTransparent : R.color.black));
        lockButton.setImageResource(isLocked ? lockIcon : unlockIcon);
        pauseButton.setVisibility(isLocked ? INVISIBLE : VISIBLE);
        fullscreenButton.setVisibility(isLocked ? INVISIBLE : VISIBLE);
        nextButton.setVisibility(isLocked ? INVISIBLE : VISIBLE);
        previousButton.setVisibility(isLocked ? INVISIBLE : VISIBLE);
        seekBar.setVisibility(isLocked ? INVISIBLE : VISIBLE);
        currentTimeText.setVisibility(isLocked ? INVISIBLE : VISIBLE);
        durationText.setVisibility(isLocked ? INVISIBLE : VISIBLE);
    }

    private void togglePlayPause() {
        if (control == null) {
            return;
        }

        // Switches between play and pause based on the control's current state, then refreshes the
        // icon.
        if (control.isPlaying()) {
            control.pause();
        } else {
            control.start();
        }
        updatePlayPauseButton();
    }

    private void toggleFullscreen() {
        if (control == null) {
            return;
        }

        control.toggleFullScreen();
    }

    /**
     * Only the pause button and seek bar are enabled or disabled with the controller.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }

        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }

        super.setEnabled(enabled);
    }

    /**
     * Clears any children, inflates the controller layout into this view, then sets up audio and
     * gestures; the constructor calls this once.
     */
    private void setAnchorView(ViewGroup view) {
        anchorView = view;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        removeAllViews();
        View v = createView();
        addView(v, params);

        initAudioAndGestures();
    }

    private void initAudioAndGestures() {
        // audioManager and maxVolume are only set here. adjustVolume is only reached when
        // volumeEnabled is true, so they are set whenever it runs.
        if (volumeEnabled) {
            audioManager = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        gestureDetector = new GestureDetector(player, new SwipeGestureListener(player, this));
    }

    @Override
    public void onSingleTap() {
        toggle();
    }

    @Override
    public void onSeek(boolean right) {
        // Seek gestures are ignored while locked or when seeking is disabled.
        if (isLocked() || !seekEnabled) return;
        if (right) {
            seekForward();
        } else {
            seekBackward();
        }
    }

    /**
     * Pauses and steps back 1000 ms; gestureSeek lets the next ACTION_UP resume playback. Near the
     * start the target can be negative (400 ms gives -600), and seekTo receives it as is.
     */
    private void seekBackward() {
        if (control != null) {
            gestureSeek = true;
            control.pause();
            control.seekTo((int) (control.getCurrentPosition() - 1000L));
            updateProgress();
            Log.e("@@D", "3");
            if (showing && !gestureSeek) {
                showDefault();
            }
        }
    }

    /**
     * Pauses and steps forward 1000 ms, with the same gestureSeek resume on ACTION_UP.
     */
    private void seekForward() {
        if (control != null) {
            gestureSeek = true;
            control.pause();
            control.seekTo((int) (control.getCurrentPosition() + 1000L));
            updateProgress();
            Log.e("@@D", "4");
            if (showing && !gestureSeek) {
                showDefault();
            }
        }
    }

    @Override
    public void onScroll(float percent, int side) {
        // While locked, drags change neither brightness nor volume.
        if (isLocked()) return;
        // Side 1, the left half, selects brightness. Any other value selects volume.
        if (side == 1) {
            if (brightnessEnabled)
                adjustBrightness(percent);
        } else {
            if (volumeEnabled)
                adjustVolume(percent);
        }
    }

    /**
     * The volume index is percent × maxVolume × 2.2, added to the volume captured at drag start
     * and clamped to 0..maxVolume. With max 15, start 5 and percent 0.2: (int)6.6 = 6, so the
     * index is 11 and the progress shows 11 × 100 / 15 = 73.
     */
    private void adjustVolume(float percent) {
        centerLayout.setVisibility(VISIBLE);
        // Only the first call of a drag reads the stream volume; later calls reuse it until
        // ACTION_UP resets it to -1.
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) startVolume = 0;
        }
        int index = (int) (percent * maxVolume * 2.2) + startVolume;
        if (index > maxVolume)
            index = maxVolume;
        else if (index < 0)
            index = 0;

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        centerProgress.setProgress(index * 100 / maxVolume);
        volumeBrightnessText.setText(MessageFormat.format("Volume", (int) percent));
    }

    /**
     * Window brightness is the start value plus percent / 15, clamped to 0.01..1. For example,
     * start 0.5 and percent 1.5 give 0.6.
     */
    private void adjustBrightness(float percent) {

        if (startBrightness == -1) {
            startBrightness = player.getWindow().getAttributes().screenBrightness;
            // A negative or near-zero window value, such as -1 for no override, is treated as
            // 0.01.
            if (startBrightness <= 0.01f) {
                startBrightness = 0.01f;
            }
        }

        centerLayout.setVisibility(VISIBLE);
        WindowManager.LayoutParams lpa = player.getWindow().getAttributes();
        // percent runs from where the swipe began, so the offset is added to the start value.
        lpa.screenBrightness = startBrightness + percent / 15;
        if (lpa.screenBrightness >= 1) {
            lpa.screenBrightness = 1f;
        } else if (lpa.screenBrightness <= 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        player.getWindow().setAttributes(lpa);

        // Brightness 0.01..1 is shown as 1..100 on the centre progress bar.
        centerProgress.setProgress((int) (lpa.screenBrightness * 100));
        volumeBrightnessText.setText(MessageFormat.format("Brightness", (int) percent));
    }

    /**
     * Playback operations the controller drives. Positions and durations are milliseconds, as
     * formatTime reads them.
     */
    public interface PlayerControl {
        void start();
        void pause();
        int getBufferPercentage();
        void seekTo(int pos);
        boolean isCompleted();
        boolean isPlaying();
        int getCurrentPosition();
        int getDuration();
        boolean isFullScreen();
        void toggleFullScreen();
        void release();
    }

    /**
     * Defaults: all three gestures enabled, stock drawables for every icon, and an empty title.
     */
    public static class Builder {
        private boolean brightnessEnabled = true;
        private boolean volumeEnabled = true;
        private boolean seekEnabled = true;
        private int backIcon = R.drawable.ic_back;
        private int unlockIcon = R.drawable.ic_lock_open;
        private int nextIcon = R.drawable.ic_next;
        private int pauseIcon = R.drawable.ic_pause;
        private int playIcon = R.drawable.ic_play;
        private int previousIcon = R.drawable.ic_previous;
        private int smallScreenIcon = R.drawable.ic_small_screen;
        private int largeScreenIcon = R.drawable.ic_large_screen;
        private int lockIcon = R.drawable.ic_lock;
        private String title = "";
        private Activity activity;
        private PlayerControl control;
        private ViewGroup anchorView;
        private SurfaceView surfaceView;

        public Builder(Activity activity, PlayerControl control) {
            this.activity = activity;
            this.control = control;
        }

        public Builder setTitle(String videoTitle) {
            this.title = videoTitle;
            return this;
        }

        public Builder setSurfaceView(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
            return this;
        }

        public Builder setSeekEnabled(boolean seekEnabled) {
            this.seekEnabled = seekEnabled;
            return this;
        }

        public Builder setVolumeEnabled(boolean volumeEnabled) {
            this.volumeEnabled = volumeEnabled;
            return this;
        }

        public Builder setBrightnessEnabled(boolean brightnessEnabled) {
            this.brightnessEnabled = brightnessEnabled;
            return this;
        }

        /**
         * The anchor is only given at build time; the constructor immediately inflates into it and
         * shows the controller.
         */
        public VideoMediaController build(ViewGroup anchorView) {
            this.anchorView = anchorView;
            return new VideoMediaController(this);
        }

    }

    /**
     * Holds the controller through a WeakReference so pending delayed messages do not keep it
     * reachable. Messages that arrive after it is collected do nothing.
     */
    private static class ControllerHandler extends Handler {

        private final WeakReference<VideoMediaController> mController;

        ControllerHandler(VideoMediaController view) {
            mController = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoMediaController controller = mController.get();
            // Publishes whichever controller handled the latest message; ViewTouchListener acts
            // through this static.
            current = controller;
            if (controller == null || controller.control == null) {
                return;
            }
            int pos;
            switch (msg.what) {
                case 1:
                    controller.hide();
                    break;
                case 2:
                    pos = controller.updateProgress();
                    Log.e("@@D", "1");
                    // Reschedules only while playing, visible and not dragging. The delay lands on
                    // the next whole second of playback: at 12340 ms it waits 660 ms.
                    if (!controller.seeking && controller.showing && controller.control.isPlaying()) {
                        msg = obtainMessage(2);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }


    /**
     * Hands the track change to the activity, then restarts the hide countdown.
     */
    private class NextClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            player.playNext();
            showDefault();
        }
    }


    private class PreviousClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            player.playPrevious();
            showDefault();
        }
    }

    private class PlayPauseClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            togglePlayPause();
            showDefault();
        }
    }

    private class LockClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            toggleLock();
            showDefault();
        }
    }

    /**
     * Releases playback, then hands the back press to the ad library's onBackPressed with this
     * view's context.
     */
    private class BackClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            control.release();
            StartAppAd.onBackPressed(getContext());
        }
    }

    private class FullscreenClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            toggleFullscreen();
            showDefault();
        }
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            showDefault();
            seeking = true;
            handler.removeMessages(2);
            control.pause();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek. This keeps the setProgress calls in updateProgress from
            // triggering seeks.
            if (control == null || !fromUser) {
                return;
            }

            // Converts per-mille back to ms: 250 of a 120000 ms duration gives 30000. The long
            // math avoids int overflow.
            long newPosition = ((long) progress * control.getDuration()) / 1000L;
            int pos = (int) newPosition;
            control.seekTo(pos);
            if (currentTimeText != null) {
                currentTimeText.setText(formatTime(pos));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seeking must be false before message 2 is sent. Otherwise the handler would see it
            // as still set and stop the loop at once.
            seeking = false;
            control.start();
            showDefault();
            handler.sendEmptyMessage(2);
        }
    }

    private class ViewTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (showing) {
                current.hide();
            } else {
                current.show(3000);
            }
            return false;
        }
    }

    /**
     * Assigned in ControllerHandler.handleMessage and read by ViewTouchListener.
     */
    public static VideoMediaController current;

    /**
     * Handed to ViewAnimator in showDefault; onShow marks the controller as showing.
     */
    class ShowAnimationCallback {
        void onShow() {
            showing = true;
        }
    }
    /**
     * The main touch area found in initViews; its touch listener toggles the bar.
     */
    RelativeLayout mainLayout;
}
