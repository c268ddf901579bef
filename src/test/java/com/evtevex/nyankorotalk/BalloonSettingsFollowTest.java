/*
 * Checks that the live Balloon, read through reflection on its private fields, takes a new balloon
 * time and font size as soon as each settings dialog's OK is pressed, without the room being
 * rebuilt. It starts from the defaults of 5000 ms and FONT_SIZE[2], scaled by the display density.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.widget.SeekBar;

import com.evtevex.nyankorotalk.neko.Balloon;
import com.evtevex.nyankorotalk.neko.Neko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** The cat's balloon follows the balloon time and font size settings at once. */
@RunWith(RobolectricTestRunner.class)
public class BalloonSettingsFollowTest {

    @Test
    public void balloonTakesNewTimeAndFontSizeWhileTheCatIsUp() {
        MainActivity main = Host.roomWithCat();
        Balloon balloon = Neko.getInstance().getBalloon();
        float density = main.getResources().getDisplayMetrics().density;
        assertEquals(5000L, (long) ReflectionHelpers.getField(balloon, "balloonPrintMsec"));
        assertEquals((int) (Def.FONT_SIZE[2] * density), (int) ReflectionHelpers.getField(balloon, "textSize"));

        SettingsActivity settings = Host.settings(main);

        // Balloon time: drag the seek bar to its right end (10 s), OK.
        Dialog time = Host.open(settings, R.id.settings_ll_balloontime, 500);
        SeekBar bar = time.findViewById(R.id.dialog_balloontime_seekBar);
        // A single touch at the bar's full width moves the seek bar to its maximum, which OK turns
        // into 10000 ms.
        Host.tap(bar::dispatchTouchEvent, bar.getWidth(), 1, 1);
        Host.click(time, R.id.dialog_button_ok, 500);
        assertEquals(10000L, (long) ReflectionHelpers.getField(balloon, "balloonPrintMsec"));

        // Font size: the largest, OK.
        Dialog font = Host.open(settings, R.id.settings_ll_balloomfontsize, 500);
        // radio0 is expected to map to FONT_SIZE[0], and the check applies the same density
        // scaling.
        font.findViewById(R.id.radio0).performClick();
        Host.click(font, R.id.dialog_button_ok, 500);
        assertEquals((int) (Def.FONT_SIZE[0] * density), (int) ReflectionHelpers.getField(balloon, "textSize"));
    }
}
