/*
 * Main screen that shows the device's videos in three tabs built from two public static lists.
 * onCreate colours the status bar, and on API 23 and above asks for the write-settings permission.
 * It then applies the stored theme to the background and status bar, starts the background load
 * and builds the pager and tabs. VideoLoadTask fills the video list and a name-sorted folder list
 * off the main thread, then sets the adapter again so the pages rebuild on the new data. The load
 * has to run after the pager exists, and the order inside onCreate makes sure it does.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments.TabsAdapter;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.Folder;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FolderVideoLoader;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_sliding.Rutul_SlidingTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Rutul_First  extends AppCompatActivity {
    /**
     * Static, so they outlive this activity and can be read from any class. They are empty until
     * the first load finishes, and each load replaces the lists instead of changing them in place.
     */
    public static List<Folder> folders = new ArrayList();
    public static List<VideoItem> videos = new ArrayList();
    Context context;
    TabsAdapter pagerAdapter;
    ViewPager pager;
    Rutul_SlidingTab tabs;
    /**
     * Must equal the number of titles below (3), since the adapter receives both.
     */
    int tabCount = 3;
    CharSequence[] tabTitles = {"FOLDER", "VIDEO", "RECENT"};
    private ImageView themeButton;
    LinearLayout backgroundLayout;
    SharedPreferences prefs;
    int themeId;
    Window window;

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists from API 21, and the colour only shows once the window draws
        // the system bar backgrounds and the translucent-status flag is cleared.
        if (Build.VERSION.SDK_INT >= 21) {
            this.window = getWindow();
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.rutul_main1);
        this.context = this;
       // Settings.System.canWrite exists from API 23, and the version test comes first so it is
       // never called on older systems. While the permission is missing, the dialog appears on
       // every onCreate.
       if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
            final Dialog dialog = new Dialog(this.context, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rutul_setting_permission_dailog);
            dialog.findViewById(R.id.lin_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packageName = Rutul_First.this.getPackageName();
                    // The "package:<name>" URI opens the system write-settings page for this app
                    // itself, not the list of all apps.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + packageName));
                    intent.setData(Uri.parse("package:" + Rutul_First.this.getPackageName()));
                    Rutul_First.this.startActivity(intent);
                    // The dialog closes once the settings screen is launched. This activity stays
                    // below it and is there when the user comes back.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // The "theme" id falls back to 1 when nothing is stored.
        this.prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        this.themeId = this.prefs.getInt("theme", 1);
        // The task's onPostExecute uses pager, which setupTabs assigns further down. This still
        // works because onPostExecute runs on the main thread, and that thread is busy with this
        // onCreate until it returns.
        loadVideos(false);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.lin_th_bg);
        // Ids 1 to 8 use a drawable and ids 9 to 16 use a solid colour. Any other stored value
        // leaves the layout's own background and the colorPrimaryDark status bar set above.
        if (this.themeId == 1) {
            this.backgroundLayout.setBackgroundResource(R.drawable.th1);
            this.window.setStatusBarColor(getResources().getColor(R.color.th1));
        }
        if (this.themeId == 2) {
            this.backgroundLayout.setBackgroundResource(R.drawable.th2);
            this.window.setStatusBarColor(getResources().getColor(R.color.th2));
        }
        if (this.themeId == 3) {
            this.backgroundLayout.setBackgroundResource(R.drawable.th3);
            this.window.setStatusBarColor(getResources().getColor(R.color.th3));
        }
        if (this.themeId == 4) {
            this.backgroundLayout.setBackgroundResource(R.drawable.th4);
            this.window.setStatusBarColor(getResources().getColor(R.color.th4));
        }
        if (this.themeId == 5) {
            this.backgroundLayout.setBackgroundResource(R.drawable.th5);
            this.window.setStatusBarColor(getResources().getColor(R.color.th5));
        }
        if (this.themeId == 6) {
            this.backgroundLayout.setBackgroundResource(R.drawable.th6);
            this.window.setStatusBarColor(getResources().getColor(R.color.th6));
        }
        if (this.themeId == 7) {
            this.backgroundLayout.setBackgroundResource(R.drawable.th7);
            this.window.setStatusBarColor(getResources().getColor(R.color.th7));
        }
        if (this.themeId == 8) {
            this.backgroundLayout.setBackgroundResource(R.drawable.th8);
            this.window.setStatusBarColor(getResources().getColor(R.color.th8));
        }
        if (this.themeId == 9) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#009688"));
            this.window.setStatusBarColor(getResources().getColor(R.color.th9));
        }
        if (this.themeId == 10) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#e91e63"));
            this.window.setStatusBarColor(getResources().getColor(R.color.th10));
        }
        if (this.themeId == 11) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#ffc107"));
            this.window.setStatusBarColor(getResources().getColor(R.color.th11));
        }
        if (this.themeId == 12) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#ca3be3"));
            this.window.setStatusBarColor(getResources().getColor(R.color.th12));
        }
        if (this.themeId == 13) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#673ab7"));
            this.window.setStatusBarColor(getResources().getColor(R.color.th13));
        }
        if (this.themeId == 14) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#00bcd4"));
            this.window.setStatusBarColor(getResources().getColor(R.color.th14));
        }
        if (this.themeId == 15) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#f56f40"));
            this.window.setStatusBarColor(getResources().getColor(R.color.th15));
        }
        if (this.themeId == 16) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#795548"));
            this.window.setStatusBarColor(getResources().getColor(R.color.th16));
        }
        this.themeButton = (ImageView) findViewById(R.id.theme);
        // The theme screen is a separate activity. The id it writes to "theme" is only read here
        // in onCreate.
        this.themeButton.setOnClickListener(new ThemeClickListener());
        setupTabs();
    }

    private class ThemeClickListener implements View.OnClickListener {
        private ThemeClickListener() {
        }

        @Override
        public void onClick(View v) {
            Rutul_First.this.startActivity(new Intent(Rutul_First.this, Rutul_Theme.class));
        }
    }

    public void loadVideos(boolean refresh) {
        // Every call starts a new task, so calls made close together each rescan, and the last one
        // to finish sets the lists.
        new VideoLoadTask().execute(refresh);
    }

    private void setupTabs() {
        // The adapter keeps the titles and the count, and the pager asks it for each page.
        this.pagerAdapter = new TabsAdapter(getSupportFragmentManager(), this.tabTitles, this.tabCount);
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.pager.setAdapter(this.pagerAdapter);
        this.tabs = (Rutul_SlidingTab) findViewById(R.id.tabs);
        // Gives every tab the same width instead of sizing each one to its title.
        this.tabs.setDistributeEvenly(true);
        this.tabs.setCustomTabColorizer(new ThemeTabColorizer());
        this.tabs.setViewPager(this.pager);
    }

    private class ThemeTabColorizer implements Rutul_SlidingTab.TabColorizer {
        @Override
        public int getIndicatorColor(int position) {
            // The position is ignored, so all three tabs share one indicator colour.
            return Rutul_First.this.getResources().getColor(R.color.tab_indicator);
        }

        private ThemeTabColorizer() {
        }
    }

    private class VideoLoadTask extends AsyncTask<Boolean, Void, Void> {

        boolean refresh;

        private VideoLoadTask() {
        }

        // Sorts folders by name
        class TitleComparator implements Comparator<Folder> {

            @Override
            public int compare(Folder item1, Folder item2) {
                return compareFolders(item1, item2);
            }

            public int compareFolders(Folder folder1, Folder folder2) {
                // String.compareTo orders by character code and is case-sensitive, so "Zoo" sorts
                // before "apps" because 'Z' is 90 and 'a' is 97.
                return folder1.getName().compareTo(folder2.getName());
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Boolean[] params) {
            // params[0] is the Boolean passed to execute in loadVideos.
            this.refresh = params[0];
            FolderVideoLoader loader = new FolderVideoLoader(Rutul_First.this);
            // The field is replaced from the background thread, before the folders are sorted and
            // assigned.
            Rutul_First.videos = loader.getVideos();
            List<Folder> loadedFolders = loader.getFolders();
            // The sort runs before the list is assigned to the shared field, so the tabs never
            // read it unsorted or while it is being sorted.
            Collections.sort(loadedFolders, new TitleComparator());
            Rutul_First.folders = loadedFolders;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Setting the adapter again rebuilds the tabs' fragments on the loaded lists, then the
            // pager goes back to the page the tabs show.
            int page = Rutul_First.this.pager.getCurrentItem();
            Rutul_First.this.pager.setAdapter(Rutul_First.this.pagerAdapter);
            Rutul_First.this.pager.setCurrentItem(page, false);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();
    }


    @Override
    protected void onResume() {


        super.onResume();

    }
}
