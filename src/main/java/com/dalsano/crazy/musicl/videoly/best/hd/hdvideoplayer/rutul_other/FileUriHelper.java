package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The app opens its videos by file Uri, so the path is the Uri's own path.
 */
public class FileUriHelper {

    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    public static String getPath(Context context, Uri uri) {
        return uri.getPath();
    }
}
