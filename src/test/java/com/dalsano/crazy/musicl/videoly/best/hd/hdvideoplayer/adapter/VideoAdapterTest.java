/*
 * Checks, under Robolectric, the per-video menu of the videos list in Rutul_First. The test builds
 * three videos in one folder of a temporary root with the shared helpers and grows the first to a
 * known size. Menu entry 0 gives a details window whose fields are compared one by one with the
 * file. Entry 1 deletes a video once its OK button is clicked. After two deletes, the adapter
 * count, the files on disk and a fresh FolderVideoLoader scan must all agree that only b is left.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_First;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments.VideosFragment;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FolderVideoLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.util.Date;

import static com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_FirstVideosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoAdapterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void videoMenuShowsDetailsAndDeletesTheVideo() throws Exception {
        File a = video(tmp.getRoot(), "Movies", "a.mp4", 65);
        RandomAccessFile bytes = new RandomAccessFile(a, "rw");
        // 1572864 bytes is 1.5 × 1048576, so the details must read "1.5 MB". The file is closed
        // before launch so that this length is on disk when the app reads it.
        bytes.setLength(1572864);
        bytes.close();
        File b = video(tmp.getRoot(), "Movies", "b.mp4", 1);
        File c = video(tmp.getRoot(), "Movies", "c.mp4", 1);
        Rutul_First activity = launch(tmp.getRoot());
        RecyclerView videos = list(activity, VideosFragment.class, R.id.rv_videos);

        View details = menu(videos.getChildAt(0), 0).getWindow().getDecorView();
        String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(a.lastModified()));
        // The values pair with fields index by index. The title is the file name without ".mp4",
        // and the 65 passed above matches the duration "01:05", one minute and five seconds.
        String[] expected = {"a", "a.mp4", a.getPath(), date, "video/mp4", "640x360", "01:05", "1.5 MB"};
        int[] fields = {R.id.video_title, R.id.video_name, R.id.video_path, R.id.video_date_added,
                R.id.video_mime, R.id.video_resolution, R.id.video_duration, R.id.video_size};
        for (int i = 0; i < fields.length; i++) assertEquals(expected[i], text(details, fields[i]));

        // Two deletes in a row, before the list is laid out again: the last row's menu acts on the
        // video it shows.
        menu(videos.getChildAt(0), 1).findViewById(R.id.btn_ok).performClick();
        // Trace: the rows are a, b and c, and the first delete removes a, leaving two items. Child
        // 2 still exists because no layout pass has run, and it still shows c, so its delete must
        // remove c and not look up position 2.
        menu(videos.getChildAt(2), 1).findViewById(R.id.btn_ok).performClick();
        assertEquals(1, videos.getAdapter().getItemCount());
        assertFalse(a.exists() || c.exists());
        assertTrue(b.exists());
        assertEquals("b", titles(new FolderVideoLoader(activity).getVideos()));
    }
}
