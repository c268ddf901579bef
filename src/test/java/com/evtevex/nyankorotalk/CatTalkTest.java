/*
 * Walks the tutorial counter kept in the "tl" preference from the first spoken line to the last,
 * then checks template talk by leaving a single template whose mood is "d". The cat's current
 * action is read from Neko's private field by reflection and compared by class simple name. The
 * balloon time is set to one second so that a short sleep can outlast it.
 */
package com.evtevex.nyankorotalk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.evtevex.nyankorotalk.neko.Neko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cat talks in the room (tutorial, then template talk whose mood picks the action). */
@RunWith(RobolectricTestRunner.class)
public class CatTalkTest {

    /**
     * Only the class of the field's value is compared, so the test needs no access to the action
     * types.
     */
    private static Object action() {
        return ReflectionHelpers.getField(Neko.getInstance(), "action");
    }

    @Test
    public void tutorialLinesThenTemplateTalkWhoseMoodPicksTheAction() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Data setup: one usual template, mood "d" (dance).
        Host.onlyTemplate("%sにゃ", 256, 0, 0, "d");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // As after owner naming; the shortest balloon time the settings allow.
        pref.edit().putInt("tl", 1).putLong("balloon_print_msec", 1000).commit();

        View view = Host.roomWithCat().findViewById(R.id.main_surfaceView);
        // Supertalk: the first tutorial line is spoken as the room shows.
        Neko neko = Neko.getInstance();
        assertTrue(neko.getBalloon().isPrintNow());
        // Showing the room moves "tl" from 1 to 2, because the first tutorial line is spoken then.
        assertEquals(2, pref.getInt("tl", 0));
        assertEquals("ActionStay", action().getClass().getSimpleName());

        // Each tap gives the next tutorial line, up to the last one.
        for (int level = 3; level <= Wording.TUTORIAL_MESSAGE.length; level++) {
            // tapCat idles 500 ms after the taps, so each single tap is confirmed before "tl" is
            // read; the loop ends at TUTORIAL_MESSAGE.length.
            Host.tapCat(view::dispatchTouchEvent, 1);
            assertEquals(level, pref.getInt("tl", 0));
            assertTrue(neko.getBalloon().isPrintNow());
            assertEquals("ActionStay", action().getClass().getSimpleName());
        }

        // Once the balloon is gone the cat walks again; a tap then gives template talk, whose
        // mood "d" makes it dance (unless the clock had just sat it down or boxed it: lazy talk).
        Thread.sleep(1100);
        // The 1100 ms sleep outlasts the 1000 ms balloon time set above; past the tutorial, a tap
        // leaves "tl" at TUTORIAL_MESSAGE.length.
        Host.tapCat(view::dispatchTouchEvent, 1);
        assertEquals(Wording.TUTORIAL_MESSAGE.length, pref.getInt("tl", 0));
        assertTrue(neko.getBalloon().isPrintNow());
        String a = action().getClass().getSimpleName();
        assertTrue(a, a.equals("ActionDance") || a.equals("ActionSit") || a.equals("ActionBox"));
    }
}
