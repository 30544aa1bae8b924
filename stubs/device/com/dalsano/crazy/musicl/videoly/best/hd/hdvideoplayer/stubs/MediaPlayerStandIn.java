// Stand-in for the device's media player: Robolectric's MediaPlayer shadow plays a file for the
// duration its MP4 header gives and fails on what a device can't open or decode.
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.stubs;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

public class MediaPlayerStandIn {

    private static final DataSource NONE = DataSource.toDataSource("");

    static void install() {
        // A new player has no source yet and answers a duration of 0.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(NONE));
        ShadowMediaPlayer.setMediaInfoProvider(MediaPlayerStandIn::open);
    }

    private static ShadowMediaPlayer.MediaInfo open(DataSource source) {
        if (source.equals(NONE)) return new ShadowMediaPlayer.MediaInfo(0, 0);
        ContentValues header = new ContentValues();
        // A file path or a file Uri; a missing file throws FileNotFoundException.
        File file = new File(Uri.parse(text(source)).getPath());
        try {
            MediaStoreStandIn.readHeader(file, header);
            if (!header.containsKey(MediaStore.Video.Media.DURATION)) throw new IOException("not an MP4: " + file);
        } catch (IOException e) {
            return MediaPlayerStandIn.<RuntimeException>fail(e);
        }
        return new ShadowMediaPlayer.MediaInfo(header.getAsInteger(MediaStore.Video.Media.DURATION), 0);
    }

    private static String text(DataSource source) {
        try {
            Field text = DataSource.class.getDeclaredField("dataSource");
            text.setAccessible(true);
            return (String) text.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shadow asks for the media inside setDataSource, which throws IOException on a device. */
    @SuppressWarnings("unchecked")
    private static <E extends Exception> ShadowMediaPlayer.MediaInfo fail(Exception e) throws E {
        throw (E) e;
    }
}
