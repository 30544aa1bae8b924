/*
 * Callbacks through which a gesture source reports taps, left or right seeks, and scrolls tagged
 * with a screen side.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

public interface ControllerGestureListener {

    void onSingleTap();

    void onSeek(boolean right);

    void onScroll(float percent, int side);

}
