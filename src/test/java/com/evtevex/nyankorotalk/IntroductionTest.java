/*
 * Drives the first-run introduction from the launcher with nothing named, where MainActivity
 * finishes at create and starts IntroductionActivity. Each button press is followed by 10 s of
 * looper time, so the typed message is complete before its text is read. Other tests check that a
 * recreate mid-typing types the text again from the start and that the data load button shows the
 * restore dialog.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run introduction, from the launcher with no names stored. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    private IntroductionActivity startFromLauncher() {
        // create() alone is enough to see the launcher activity finish and start the introduction.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        IntroductionActivity intro = Host.started(main, IntroductionActivity.class).get();
        Host.idle(10_000);
        return intro;
    }

    private static String message(IntroductionActivity a) {
        return Host.text(a, R.id.introduction_textView_message);
    }

    @Test
    public void walksTheRowsAndAgreeingOpensCatNaming() {
        IntroductionActivity intro = startFromLauncher();
        assertEquals(intro.getString(R.string.introduction_message_0_0), message(intro));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.introduction_ll_button).getVisibility());
        Button ok = intro.findViewById(R.id.introduction_button_ok);
        assertEquals(intro.getString(R.string.next), ok.getText().toString());
        // The first row offers only next; the second button is INVISIBLE, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.introduction_button_no).getVisibility());

        intro.findViewById(R.id.introduction_button_ok).performClick();
        Host.idle(10_000);
        assertEquals(intro.getString(R.string.introduction_message_0_1), message(intro));
        intro.findViewById(R.id.introduction_button_ok).performClick();
        Host.idle(10_000);
        assertEquals(intro.getString(R.string.introduction_message_0_2), message(intro));

        // Refusing moves to the next row, up to the last one, whose second button teaches too.
        int[] rows = {R.string.introduction_message_1, R.string.introduction_message_2,
                R.string.introduction_message_3, R.string.introduction_message_4};
        for (int row : rows) {
            intro.findViewById(R.id.introduction_button_no).performClick();
            Host.idle(10_000);
            assertEquals(intro.getString(row), message(intro));
        }
        Button no = intro.findViewById(R.id.introduction_button_no);
        assertEquals(intro.getString(R.string.teach), no.getText().toString());
        no.performClick();

        Intent naming = shadowOf(intro).getNextStartedActivity();
        assertEquals(NekoNameActivity.class.getName(), naming.getComponent().getClassName());
        assertTrue(naming.getBooleanExtra("neko_name_first", false));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void turnedWhileTypingTypesAgainOneLetterAStep() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ActivityController<IntroductionActivity> intro = Host.started(main, IntroductionActivity.class);
        Host.idle(200);
        // After recreate(), 200 ms covers the letters typed at 0, 80 and 160 ms, so seeing
        // substring(0, 3) proves that typing started over from the first letter instead of
        // continuing or showing the whole text.
        intro.recreate();
        Host.idle(200); // letters at 0, 80 and 160 ms
        assertEquals(intro.get().getString(R.string.introduction_message_0_0).substring(0, 3), message(intro.get()));
    }

    @Test
    public void dataLoadOpensTheRestoreDialog() {
        IntroductionActivity intro = startFromLauncher();
        intro.findViewById(R.id.introduction_button_dataload).performClick();
        Host.idle(10_000);
        // The restore dialog is found under the "dialog" tag, the same one BackupTest uses from
        // the intro.
        assertNotNull(intro.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
