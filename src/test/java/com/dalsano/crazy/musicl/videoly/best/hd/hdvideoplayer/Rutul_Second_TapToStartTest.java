/*
 * Checks that a click on lin_start launches Rutul_First with FLAG_ACTIVITY_CLEAR_TOP set.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Rutul_Second_TapToStartTest {

    @Test
    public void tapOpensTheMainScreen() {
        Rutul_Second_TapToStart activity = Robolectric.buildActivity(Rutul_Second_TapToStart.class).setup().get();
        activity.findViewById(R.id.lin_start).performClick();
        // Robolectric records the started intent instead of launching it, so it is read from the
        // shadow.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rutul_First.class.getName(), intent.getComponent().getClassName());
        // Tests only this bit; other flags may be set too.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
