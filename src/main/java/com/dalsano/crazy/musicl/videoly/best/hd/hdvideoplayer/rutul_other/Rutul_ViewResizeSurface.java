package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * The player's surface, resized to keep the video's aspect ratio inside its container.
 */
public class Rutul_ViewResizeSurface extends SurfaceView {

    public Rutul_ViewResizeSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizes the surface to the largest box of the video's aspect ratio that fits the container.
     * For example, a 1920x1080 video in a 320x470 container gets 320x180.
     */
    public void adjustSize(int containerWidth, int containerHeight, int videoWidth, int videoHeight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A video wider than the container's shape fills the width; otherwise it fills the height.
        if ((long) videoWidth * containerHeight > (long) videoHeight * containerWidth) {
            params.width = containerWidth;
            params.height = (int) ((long) containerWidth * videoHeight / videoWidth);
        } else {
            params.width = (int) ((long) containerHeight * videoWidth / videoHeight);
            params.height = containerHeight;
        }
        setLayoutParams(params);
    }
}
