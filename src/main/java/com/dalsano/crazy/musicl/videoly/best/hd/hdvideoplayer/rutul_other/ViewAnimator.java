package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

import android.view.View;

/**
 * Fades a view in, as VideoMediaController shows its top bar.
 */
public class ViewAnimator {

    private final View view;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public void withCallback(VideoMediaController.ShowAnimationCallback callback) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300);
        // Told at once, not when the fade ends, so the progress loop that showDefault starts next
        // already finds the controller showing.
        callback.onShow();
    }
}
