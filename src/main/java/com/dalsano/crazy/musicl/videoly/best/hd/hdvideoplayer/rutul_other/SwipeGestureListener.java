package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_VideoPlayer;

/**
 * Classifies the controller's touches: a tap, a horizontal swipe (seek) or a vertical swipe
 * (brightness on the left half of the screen, volume on the right half).
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final Context context;
    private final ControllerGestureListener listener;

    public SwipeGestureListener(Context context, ControllerGestureListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listener.onSingleTap();
        return true;
    }

    /**
     * e1 is the gesture's down event and e2 the latest one; distanceX is this step's move, positive
     * to the left.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float deltaX = e2.getRawX() - e1.getRawX();
        float deltaY = e1.getRawY() - e2.getRawY();
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            listener.onSeek(distanceX < 0);
        } else {
            float percent = deltaY / Rutul_VideoPlayer.getScreenHeight(context);
            listener.onScroll(percent, e1.getRawX() < Rutul_VideoPlayer.getScreenWidth(context) / 2 ? 1 : 2);
        }
        return true;
    }
}
