/*
 * Builds Rutul_First under Robolectric with AsyncTask work held back. It checks that the sliding
 * tab strip has one text tab per pager page, in title order. Tapping the second tab must leave
 * VideosFragment as the only fragment with a visible hint, and the pager must stay on that page
 * once the held load completes. Moving the pager by code must then move the tab selection.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_sliding;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_First;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments.VideosFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Rutul_SlidingTabTest {

    @Test
    public void tabsShowThePagesAndFollowThePager() {
        // AsyncTask jobs queue here and run only at runAll, so the tap below lands while the first
        // load is still pending.
        PausedExecutorService load = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(load);
        Rutul_First activity = Robolectric.buildActivity(Rutul_First.class).setup().get();
        ViewGroup strip = (ViewGroup) ((Rutul_SlidingTab) activity.findViewById(R.id.tabs)).getChildAt(0);
        ViewPager pager = activity.findViewById(R.id.pager);
        String[] titles = {"FOLDER", "VIDEO", "RECENT"};
        assertEquals(titles.length, strip.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }

        // The main looper is idled after the click so that the page change and the visibility
        // hints posted to it have taken effect before the checks.
        strip.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment instanceof VideosFragment, fragment.getUserVisibleHint());
        }
        // The first load ends after the tap and keeps the page that the tab shows.
        load.runAll();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());

        // A change made on the pager rather than on the strip must still move the selection,
        // leaving only the new tab selected.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertTrue(strip.getChildAt(2).isSelected());
        assertFalse(strip.getChildAt(1).isSelected());
    }
}
