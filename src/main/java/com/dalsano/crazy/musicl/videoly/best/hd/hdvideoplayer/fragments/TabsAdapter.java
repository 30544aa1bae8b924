/*
 * Supplies the pages of a tabbed pager: position 0 is a FoldersFragment, 1 is a VideosFragment and
 * every other position is a SavedVideosFragment. Titles come from the array passed in, indexed by
 * position. The count passed in decides how many pages exist, so it must not exceed titles.length.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsAdapter extends FragmentPagerAdapter {
    CharSequence titles[];
    int count;

    public TabsAdapter(FragmentManager fm, CharSequence titles[], int count) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentPagerAdapter calls this only when it holds
        // no fragment for that position yet.
        return position == 0 ?
                new FoldersFragment() : position == 1 ? new VideosFragment() : new SavedVideosFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return count;
    }
}
