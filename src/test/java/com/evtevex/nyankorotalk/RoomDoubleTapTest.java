/*
 * One Robolectric test double-taps the cat in the room, checks the started intent, changes the
 * double-tap setting through the settings dialog and double-taps again. By default TeachActivity
 * is started with the single-top and reorder-to-front flags. Once "nothing" is chosen, which is
 * stored as 0 under "opr_doubletap", no activity is started.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** In the room, a double tap on the cat opens the screen chosen in settings. */
@RunWith(RobolectricTestRunner.class)
public class RoomDoubleTapTest {

    @Test
    public void doubleTapOpensTeachThenNothingOnceSettingsSayNothing() {
        MainActivity main = Host.roomWithCat();
        View view = main.findViewById(R.id.main_surfaceView);
        Host.idle(500);

        // Default setting: the teach screen, brought to the front.
        Host.tapCat(view::dispatchTouchEvent, 2);
        Intent teach = shadowOf(main).getNextStartedActivity();
        assertEquals(TeachActivity.class.getName(), teach.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, teach.getFlags());

        // Settings → double-tap dialog → "nothing" → OK.
        SettingsActivity settings = Host.settings(main);
        Dialog dialog = Host.open(settings, R.id.settings_ll_doubletap, 500);
        ((Spinner) dialog.findViewById(R.id.dialog_doubletap_spinner)).setSelection(Def.StartupScreen.NON.ordinal());
        Host.idle(500);
        Host.click(dialog, R.id.dialog_button_ok, 500);
        // The spinner position is the StartupScreen ordinal, and the stored value is that same
        // ordinal: 0 for NON.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt("opr_doubletap", -1));

        Host.tapCat(view::dispatchTouchEvent, 2);
        // getNextStartedActivity already removed the teach intent, so null here means the second
        // double tap started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
