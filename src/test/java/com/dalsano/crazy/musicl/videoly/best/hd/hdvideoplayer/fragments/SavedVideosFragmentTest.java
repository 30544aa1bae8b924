/*
 * Checks that videos opened in the player appear in SavedVideosFragment with the latest first and
 * repeats dropped. The test opens videos from the single Movies folder, and each intent is used to
 * create Rutul_VideoPlayer, which records the opened video. It then moves the pager to page 2,
 * where it taps a recent row and checks the player intent's list and index.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_First;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_VideoPlayer;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_FirstVideosTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void videosOpenedInThePlayerShowLatestFirstAndPlay() throws Exception {
        video(tmp.getRoot(), "Movies", "a.mp4", 1);
        video(tmp.getRoot(), "Movies", "b.mp4", 1);
        video(tmp.getRoot(), "Movies", "c.mp4", 1);
        Rutul_First activity = launch(tmp.getRoot());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Movies is the only folder, so row 0 opens it.
        tap(list(activity, FoldersFragment.class, R.id.rv_folders), 0);
        RecyclerView videos = list(activity, FoldersFragment.class, R.id.rv_folders_video);
        // Rows 0, 2, 1, 0 open a, c, b, a. Each started intent is passed to a created player,
        // because only creating the player records the video.
        for (int row : new int[]{0, 2, 1, 0}) {
            videos.getChildAt(row).performClick();
            Robolectric.buildActivity(Rutul_VideoPlayer.class, shadowOf(activity).getNextStartedActivity()).create();
        }

        pager.setCurrentItem(2);
        // Idling the main looper lets the pager build the page before the list is looked up.
        shadowOf(getMainLooper()).idle();
        RecyclerView recent = list(activity, SavedVideosFragment.class, R.id.rv_videos);
        // Trace: the opens were a, c, b, a. Latest first with repeats dropped gives a, b, c, which
        // is three rows.
        assertEquals(3, recent.getChildCount());
        tap(recent, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rutul_VideoPlayer.class.getName(), intent.getComponent().getClassName());
        Bundle info = intent.getBundleExtra("video_info");
        // Row 1 is b, so the player gets index 1 within the recent list "abc".
        assertEquals(1, info.getInt("video_index"));
        assertEquals("abc", titles((List<VideoItem>) info.getSerializable("video_list")));
    }
}
