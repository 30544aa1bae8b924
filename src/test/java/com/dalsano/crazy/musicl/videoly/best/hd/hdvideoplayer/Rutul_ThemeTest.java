/*
 * Robolectric tests for the theme picker and for how the main screen paints a stored theme. Both
 * screens share the "theme" int in the "prefs" preferences. The picker labels the stored row
 * "Apply" with the clicked button background, and other rows read "Apply Now". A tap stores the
 * row's number and starts Rutul_First with FLAG_ACTIVITY_CLEAR_TOP. The main screen then sets
 * lin_th_bg and the status bar colour from that number; for theme 12 the test expects a plain
 * colour rather than a drawable resource.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Rutul_ThemeTest {

    private SharedPreferences prefs() {
        // Same file and mode that the screens use, so values written here are the ones they read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    private Rutul_Theme start() {
        return Robolectric.buildActivity(Rutul_Theme.class).setup().get();
    }

    private String label(Rutul_Theme activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int backgroundRes(Rutul_Theme activity, int id) {
        // The resource id Robolectric recorded when the background was created, which lets tests
        // compare ids instead of drawables.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private Rutul_First mainScreen(Intent intent) {
        // Starts Rutul_First with the picker's own intent, so its flags reach the new screen.
        return Robolectric.buildActivity(Rutul_First.class, intent).setup().get();
    }

    @Test
    public void storedThemeRowReadsApply() {
        // commit, not apply, so the value is written before the activity reads it.
        prefs().edit().putInt("theme", 5).commit();
        Rutul_Theme activity = start();
        assertEquals("Apply", label(activity, R.id.txt_th5));
        assertEquals(R.drawable.apply_btn_click, backgroundRes(activity, R.id.lin_btn5));
        assertEquals("Apply Now", label(activity, R.id.txt_th1));
    }

    @Test
    public void withNoStoredThemeTheFirstRowReadsApply() {
        // With no stored value, row 1 is treated as the chosen one.
        assertEquals("Apply", label(start(), R.id.txt_th1));
    }

    @Test
    public void tapOnARowStoresItAndTheMainScreenPaintsIt() {
        Rutul_Theme activity = start();
        activity.findViewById(R.id.lin_th3).performClick();
        assertEquals(3, prefs().getInt("theme", 0));
        assertEquals("Apply", label(activity, R.id.txt_th3));
        assertEquals(R.drawable.apply_btn_click, backgroundRes(activity, R.id.lin_btn3));
        assertEquals("Apply Now", label(activity, R.id.txt_th1));
        assertEquals(R.drawable.apply_btn, backgroundRes(activity, R.id.lin_btn1));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rutul_First.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The main screen is built from the very intent the tap started.
        Rutul_First main = mainScreen(intent);
        assertEquals(R.drawable.th3, shadowOf(main.findViewById(R.id.lin_th_bg).getBackground()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.th3), main.getWindow().getStatusBarColor());
    }

    @Test
    public void colourThemePaintsTheMainScreenInItsColour() {
        prefs().edit().putInt("theme", 12).commit();
        Rutul_First main = mainScreen(new Intent());
        assertEquals(Color.parseColor("#ca3be3"), ((ColorDrawable) main.findViewById(R.id.lin_th_bg).getBackground()).getColor());
        assertEquals(main.getResources().getColor(R.color.th12), main.getWindow().getStatusBarColor());
    }

    @Test
    public void upArrowLeadsBackToTheMainScreen() {
        Rutul_Theme activity = start();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // NavUtils reads the parent from the manifest's declaration for this activity.
        assertEquals(Rutul_First.class.getName(), NavUtils.getParentActivityName(activity));
    }
}
