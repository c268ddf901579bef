package com.evtevex.nyankorotalk;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.evtevex.nyankorotalk.neko.Balloon;
import com.evtevex.nyankorotalk.neko.Neko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 13, second half: the cat's balloon follows the balloon time and font size settings at once. */
@RunWith(RobolectricTestRunner.class)
public class BalloonSettingsFollowTest {

    private static DialogFragment open(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        CatTalkTest.idle(500);
        return (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("SettingsActivity");
    }

    @Test
    public void balloonTakesNewTimeAndFontSizeWhileTheCatIsUp() {
        MainActivity main = CatTalkTest.roomWithCat();
        Balloon balloon = Neko.getInstance().getBalloon();
        float density = main.getResources().getDisplayMetrics().density;
        assertEquals(5000L, (long) ReflectionHelpers.getField(balloon, "balloonPrintMsec"));
        assertEquals((int) (Def.FONT_SIZE[2] * density), (int) ReflectionHelpers.getField(balloon, "textSize"));

        main.findViewById(R.id.header_imageButton_right).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // Balloon time: drag the seek bar to its right end (10 s), OK.
        DialogFragment time = open(settings, R.id.settings_ll_balloontime);
        SeekBar bar = time.getDialog().findViewById(R.id.dialog_balloontime_seekBar);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
        time.getDialog().findViewById(R.id.dialog_button_ok).performClick();
        CatTalkTest.idle(500);
        assertEquals(10000L, (long) ReflectionHelpers.getField(balloon, "balloonPrintMsec"));

        // Font size: the largest, OK.
        DialogFragment font = open(settings, R.id.settings_ll_balloomfontsize);
        font.getDialog().findViewById(R.id.radio0).performClick();
        font.getDialog().findViewById(R.id.dialog_button_ok).performClick();
        CatTalkTest.idle(500);
        assertEquals((int) (Def.FONT_SIZE[0] * density), (int) ReflectionHelpers.getField(balloon, "textSize"));
    }
}
