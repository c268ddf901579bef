package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.evtevex.nyankorotalk.neko.Neko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 6 in the room: a double tap on the cat opens the screen chosen in settings. */
@RunWith(RobolectricTestRunner.class)
public class RoomDoubleTapTest {

    /** Two taps at the cat's centre, the second DOWN 100 ms after the first UP. */
    private static void doubleTapCat(View view) {
        Rect r = Neko.getInstance().getNekoRect();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++, t += 150) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        }
        CatTalkTest.idle(500);
    }

    @Test
    public void doubleTapOpensTeachThenNothingOnceSettingsSayNothing() {
        MainActivity main = CatTalkTest.roomWithCat();
        View view = main.findViewById(R.id.main_surfaceView);
        CatTalkTest.idle(500);

        // Default setting: the teach screen, brought to the front.
        doubleTapCat(view);
        Intent teach = shadowOf(main).getNextStartedActivity();
        assertEquals(TeachActivity.class.getName(), teach.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, teach.getFlags());

        // Settings → double-tap dialog → "nothing" → OK.
        main.findViewById(R.id.header_imageButton_right).performClick();
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.settings_ll_doubletap).performClick();
        CatTalkTest.idle(500);
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("SettingsActivity");
        ((Spinner) dialog.getDialog().findViewById(R.id.dialog_doubletap_spinner))
                .setSelection(Def.StartupScreen.NON.ordinal());
        CatTalkTest.idle(500);
        dialog.getDialog().findViewById(R.id.dialog_button_ok).performClick();
        CatTalkTest.idle(500);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt("opr_doubletap", -1));

        doubleTapCat(view);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
