/*
 * A HorizontalScrollView that holds one LinearLayout strip of TextView tabs, which setViewPager
 * rebuilds from the pager adapter's titles. A tab click sets the pager's page. The pager's
 * page-selected callback marks that tab selected and scrolls it to the centre. The strip then
 * paints a bar under the selected tab in the colorizer's colour, or white without one.
 * setDistributeEvenly must be called before setViewPager, because it only shapes tabs built
 * afterwards.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_sliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontally scrolling strip with one tab per page of a ViewPager and a line under the selected
 * tab. A tap on a tab selects its page; a swipe of the pager moves the selection.
 */
public class Rutul_SlidingTab extends HorizontalScrollView {

    /**
     * Gives the bar colour for a page index and is asked on every draw.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    /**
     * Read only while setViewPager builds the tabs.
     */
    private boolean distributeEvenly;
    private ViewPager viewPager;

    public Rutul_SlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to this view's width, which the equal weights need when the tabs
        // are narrower than the screen.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removes tabs from any earlier call before the new ones are built.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 16 dp in pixels: at density 2.0 this is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new TabClickListener());
            if (distributeEvenly) {
                // Zero width with equal weight shares the strip's width equally among the tabs.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            tabStrip.addView(tab);
        }
        // A tap also ends here, because its setCurrentItem fires onPageSelected, which moves the
        // bar.
        pager.addOnPageChangeListener(new PageListener());
        // Marks the pager's current page before any page change has happened.
        tabStrip.select(pager.getCurrentItem());
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The child index equals the page index, because tabs were added in adapter order.
            viewPager.setCurrentItem(tabStrip.indexOfChild(v));
        }
    }

    private class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            tabStrip.select(position);
            View tab = tabStrip.getChildAt(position);
            // Scroll x that centres the tab: a 200 px tab at left 500 in a 400 px-wide view gives
            // 500 - 100 = 400.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private TabColorizer colorizer;
        private int selected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this enables it so the bar gets painted.
            setWillNotDraw(false);
        }

        void select(int position) {
            selected = position;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Null when there are no tabs or selected is out of range, and then no bar is drawn.
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(selected) : Color.WHITE);
            // A 3 dp bar along the strip's bottom edge, as wide as the tab.
            int thickness = (int) (3 * getResources().getDisplayMetrics().density);
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
        }
    }
}
