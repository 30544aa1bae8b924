/*
 * Drives FoldersFragment under Robolectric over videos created in a temporary root: Movies holds a
 * and c, Camera holds b, and a nested Movies/Old holds d. The first test taps a folder row, which
 * hides the folder list and shows that folder's videos. It then checks that a video tap starts
 * Rutul_VideoPlayer with the folder's list and the tapped index, and that the back key restores
 * the folder list. The second test reads the folder details window, deletes a folder through its
 * menu and checks the list, the disk and a rescan.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_First;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_VideoPlayer;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FolderVideoLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_FirstVideosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoldersFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tapOnAFolderListsItsVideosAndPlaysOneAndAKeyGoesBack() throws Exception {
        video(tmp.getRoot(), "Movies", "a.mp4", 1);
        video(tmp.getRoot(), "Movies", "c.mp4", 1);
        video(tmp.getRoot(), "Movies/Old", "d.mp4", 1);
        video(tmp.getRoot(), "Camera", "b.mp4", 1);
        Rutul_First activity = launch(tmp.getRoot());
        RecyclerView folders = list(activity, FoldersFragment.class, R.id.rv_folders);
        RecyclerView videos = list(activity, FoldersFragment.class, R.id.rv_folders_video);

        // Row 1 is Movies. Its video list has two rows, a and c, so d in the nested folder is not
        // counted with its parent.
        tap(folders, 1);
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals(View.VISIBLE, videos.getVisibility());
        assertEquals(2, videos.getChildCount());
        // Child 1 is c. The player gets the whole folder list "ac" plus index 1 in the
        // "video_info" bundle, not a single file.
        videos.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rutul_VideoPlayer.class.getName(), intent.getComponent().getClassName());
        Bundle info = intent.getBundleExtra("video_info");
        assertEquals(1, info.getInt("video_index"));
        assertEquals("ac", titles((List<VideoItem>) info.getSerializable("video_list")));

        // The key goes through the activity's dispatchKeyEvent, so the fragment must get back
        // presses from the activity to swap the two lists back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(View.GONE, videos.getVisibility());
    }

    @Test
    public void folderMenuShowsDetailsAndDeletesTheFolderVideos() throws Exception {
        File a = video(tmp.getRoot(), "Movies", "a.mp4", 1);
        File c = video(tmp.getRoot(), "Movies", "c.mp4", 1);
        File b = video(tmp.getRoot(), "Camera", "b.mp4", 1);
        Rutul_First activity = launch(tmp.getRoot());
        RecyclerView folders = list(activity, FoldersFragment.class, R.id.rv_folders);

        // Child 1 is Movies. The expected size is the two file lengths summed with " B" after it,
        // so small folders show plain bytes.
        View details = menu(folders.getChildAt(1), 0).getWindow().getDecorView();
        assertEquals("Movies", text(details, R.id.folder_name));
        assertEquals(a.getParent(), text(details, R.id.folder_path));
        assertEquals("2", text(details, R.id.total_videos));
        assertEquals((a.length() + c.length()) + " B", text(details, R.id.size));

        // Child 0 is Camera. Deleting it removes b from disk and leaves one folder row, and the
        // rescan still finds a and c.
        menu(folders.getChildAt(0), 1).findViewById(R.id.btn_ok).performClick();
        assertEquals(1, folders.getAdapter().getItemCount());
        assertFalse(b.exists());
        assertEquals("ac", titles(new FolderVideoLoader(activity).getVideos()));
        // The moved row's menu shows the folder it shows, before the list is laid out again.
        assertEquals("Movies", text(menu(folders.getChildAt(1), 0).getWindow().getDecorView(), R.id.folder_name));
    }
}
